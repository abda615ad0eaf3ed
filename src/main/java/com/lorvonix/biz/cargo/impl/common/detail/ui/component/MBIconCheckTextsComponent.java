/*
 * Renders a detail-page block with an optional remote logo and a vertical stack of text rows, each
 * with a leading icon drawable, and opens the block's schema link when tapped. bindData writes
 * into the logo and container views that initView looks up, so it relies on initView having run
 * first. Each bind clears and rebuilds the item rows, so binding again replaces the rows instead
 * of adding to them.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBIconCheckTextsComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.OssOptions;

public class MBIconCheckTextsComponent extends MBComponent<MBIconCheckTextsComponentBean> {
    private ImageView logo;
    private LinearLayout container;

    public MBIconCheckTextsComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_icon_check_text;
    }

    @Override
    public void initView() {
        super.initView();
        logo = findViewById(R.id.logo);
        container = findViewById(R.id.container);
    }

    public void bindData(MBIconCheckTextsComponentBean data) {
        super.bindData(data);
        // When moduleData is null the method returns right after the base bind, so the logo, the
        // rows and any click listener from an earlier bind stay as they were.
        final MBIconCheckTextsComponentBean.Data realData = data.moduleData;
        if (realData == null) {
            return;
        }
        if (!TextUtils.isEmpty(realData.icon)) {
            // The icon key is turned into a file-server URL, and OSS options sized to 62 by 30 dp
            // are passed along so the loader can request a scaled image.
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(realData.icon))
                    .ossOptions(OssOptions.getSimpleOssOptions(dp2px(62), dp2px(30)))
                    .into(logo);
            logo.setVisibility(View.VISIBLE);
        } else {
            logo.setVisibility(View.GONE);
        }

        // The container is cleared first so a repeated bind does not append rows; with a null or
        // empty checkList it stays empty.
        container.removeAllViews();
        if (CollectionUtil.isNotEmpty(realData.checkList)) {
            for (String item : realData.checkList) {
                TextView textView = new TextView(mContext);
                textView.setText(item);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_666666));
                textView.setTextSize(12);
                textView.setCompoundDrawablePadding(dp2px(8));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mht_secret_number_item, 0, 0, 0);
                container.addView(textView);
                // The layout params are read only after addView because a freshly built TextView
                // has none until the parent gives it default LinearLayout params.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.leftMargin = dp2px(3);
                layoutParams.rightMargin = dp2px(3);
                textView.setLayoutParams(layoutParams);
            }
        }

        // The listener covers the whole component; each tap logs a click and then starts the
        // schema captured from this bind's data.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLogger("Manhattan_DriverCargoDetail")
                        .elementId("Manhattan_DriverCargoDetail_ClickAD")
                        .tap().enqueue();
                IntentUtil.start(mContext, realData.schema);
            }
        });
    }
}
