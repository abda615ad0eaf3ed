/*
 * A list row holding a single add-line button. The bound bean is only stored and handed back
 * through getData, and never drives the display. The constructor takes the button text from server
 * config when it is non-empty, and picks the text colour and bordered background according to the
 * host app. Taps that pass FastClickUtil's double-click filter post AddSubscribeLineEvent on the
 * default EventBus, leaving the actual add flow to whichever subscriber handles that event.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineBottomAddBtnBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.event.AddSubscribeLineEvent;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeAddOptimizeConfig;
import com.lorvonix.biz.cargomatch.ui.guide.base.GuideHelper;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.util.client.AppClientUtil;

import org.greenrobot.eventbus.EventBus;

public class SubscribeLineBottomAddBtnHolder extends RecyclerViewHolder implements View.OnClickListener {
    private SubscribeLineBottomAddBtnBean data;
    private TextView addBtn;
    private GuideHelper mGuide;

    public SubscribeLineBottomAddBtnHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_add_line, parent, false));
    }

    public SubscribeLineBottomAddBtnHolder(View itemView) {
        super(itemView);

        addBtn = itemView.findViewById(R.id.tv_add_line);

        // When the configured text is empty or null, the text from the inflated layout stays.
        if (!TextUtils.isEmpty(SubscribeAddOptimizeConfig.getConfig().getAddLineButtonText())){
            addBtn.setText(SubscribeAddOptimizeConfig.getConfig().getAddLineButtonText());
        }

        // The app check and resource lookups use PluginCargoContextUtil's context rather than the
        // item view's context.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())){
            addBtn.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.theme_color));
            addBtn.setBackground(PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.shape_border_fa871e_corner_20dp));
        }else {
            addBtn.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.theme_color_hcb));
            addBtn.setBackground(PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.shape_hcb_border_fa871e_corner_20dp));
        }

        addBtn.setOnClickListener(this);
    }

    @Override
    public void setData(Object data) {
        setData((SubscribeLineBottomAddBtnBean) data);
    }

    @Override
    public Object getData() {
        return getBtnBean();
    }

    /**
     * Only stores the bean; no view is updated. A null bean is accepted and then returned from
     * getData.
     */
    public void setData(SubscribeLineBottomAddBtnBean data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_line) {
            // The double-click check is keyed by the view id, so quick repeated taps on the button
            // post at most one event.
            if (!FastClickUtil.isFastDoubleClick(v.getId())) {
                EventBus.getDefault().post(new AddSubscribeLineEvent());
            }
        }
    }

    public SubscribeLineBottomAddBtnBean getBtnBean() {
        return data;
    }
}
