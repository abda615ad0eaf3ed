/*
 * Renders an advertisement block with an optional rounded logo, a title and one entry per tip
 * string, and makes the whole block clickable. Each bindData rebuilds the tip views from scratch,
 * so a rebind replaces the tips rather than adding to them. A click opens a cargo introduction
 * only when the host context exposes extra info that marks a direct-consignor cargo.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBDialogAdvertisementComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.DirectionCargoBizHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.OssOptions;

public class MBDialogAdvertisementComponent extends MBComponent<MBDialogAdvertisementComponentBean> {

    private ImageView logo;

    private TextView title;

    private LinearLayout container;

    public MBDialogAdvertisementComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_dialog_advertisement;
    }

    @Override
    public void initView() {
        super.initView();
        logo = findViewById(R.id.logo);
        title = findViewById(R.id.title);
        container = findViewById(R.id.container);
    }

    @Override
    public void bindData(MBDialogAdvertisementComponentBean data) {
        super.bindData(data);

        MBDialogAdvertisementComponentBean.Data moduleData = data.moduleData;
        if (moduleData == null) {
            return;
        }

        // With no icon, the logo is removed from the layout instead of being left blank.
        if (!TextUtils.isEmpty(moduleData.advertIcon)) {
            logo.setVisibility(View.VISIBLE);
            // Requests a 48dp square image from the server and rounds its corners before display.
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(moduleData.advertIcon))
                    .ossOptions(OssOptions.getSimpleOssOptions(dp2px(48), dp2px(48)))
                    .transform(BmpTransformCompat.RoundCorner(mContext, 4))
                    .into(logo);
        } else {
            logo.setVisibility(View.GONE);
        }

        title.setText(moduleData.advertTitle);

        // Clearing first stops tips from an earlier bind from piling up.
        container.removeAllViews();

        if (CollectionUtil.isNotEmpty(moduleData.advertTipList)) {
            for (String s : moduleData.advertTipList) {
                TextView textView = new TextView(mContext);
                textView.setText(s);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_999999));
                textView.setTextSize(14f);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_direct_cargo_dialog_title, 0, 0, 0);
                textView.setCompoundDrawablePadding(dp2px(4));
                container.addView(textView);
                // LayoutParams are read after addView because the LinearLayout gives the child
                // default params only when it is added. Weight 1 on every tip makes the container
                // split its space equally among them.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.weight = 1;
                textView.setLayoutParams(layoutParams);
            }
        }

        // Extra info is read when the view is tapped, not when it is bound, so the click reflects
        // the context's state at that moment.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof IRefer) {
                    ExtraInfoBean extra = ((IRefer) mContext).getExtraInfo();
                    // Other cargo kinds, or a context that is not an IRefer, make the click do
                    // nothing.
                    if (extra != null && extra.isDirectConsignorCargo()) {
                        DirectionCargoBizHelper.showIntroduction(mContext, extra.cargoId);
                    }
                }
            }
        });

    }

}
