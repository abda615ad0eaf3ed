/*
 * Shows a bottom tip bar with HTML text and optional left and right icons, and hides the whole bar
 * when the bean, its moduleData or its text is missing. Each bind that shows the bar logs a
 * pageview. A tap logs an event and then opens the bean's schema through IntentUtil when one is
 * set.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceCountDownComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.lib.loader.ImageLoader;

public class MBShortDistanceCountDownComponent extends MBComponent {

    public MBShortDistanceCountDownComponent(Context context) {
        super(context);
    }

    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView content;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_bottom_short_distance_countdown;
    }

    @Override
    public void initView() {
        super.initView();
        leftIcon = (ImageView) findViewById(R.id.img_left_icon);
        rightIcon = (ImageView) findViewById(R.id.img_right_icon);
        content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void bindData(IMBComponentBean bean) {
        // Any bean not of the count-down type throws ClassCastException; null reaches the typed
        // overload and hides the bar.
        bindData((MBShortDistanceCountDownComponentBean) bean);
    }

    @Override
    public void bindData(Object o) {
        bindData((MBShortDistanceCountDownComponentBean) o);
    }

    public void bindData(MBShortDistanceCountDownComponentBean bean) {
        super.bindData(bean);
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        MBShortDistanceCountDownComponentBean.Data realData = bean.moduleData;
        // Text is required: with no text the bar is hidden, and icons or schema alone are never
        // shown.
        if (realData == null || TextUtils.isEmpty(realData.text)) {
            setVisibility(GONE);
            return;
        }
        // The exposure is logged on every bind that reaches this point, so rebinding the same data
        // logs it again.
        getLogger("ShortDistance_CargoDetail").elementId("ShorD_CargoDetail_CountDownTip_Pageview").view().enqueue();

        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(realData.text)) {
            content.setText(Html.fromHtml(realData.text));
            content.setVisibility(VISIBLE);
        } else {
            content.setVisibility(GONE);
        }

        // Each icon is loaded only when its URL is non-empty; otherwise its view is hidden, so a
        // missing icon leaves no empty space.
        if (!TextUtils.isEmpty(realData.icon)) {
            ImageLoader.with(getContext())
                    .load(realData.icon)
                    .into(leftIcon);
            leftIcon.setVisibility(VISIBLE);
        } else {
            leftIcon.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(realData.rightIcon)) {
            ImageLoader.with(getContext())
                    .load(realData.rightIcon)
                    .into(rightIcon);
            rightIcon.setVisibility(VISIBLE);
        } else {
            rightIcon.setVisibility(GONE);
        }

        // The listener is replaced on each bind and captures this bind's realData, so a tap always
        // uses the latest schema.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getLogger("ShortDistance_CargoDetail").elementId("ShortD_CargoDetai_CountDownTip_btn").tap().enqueue();
                // With an empty schema the tap is still logged, but nothing is opened.
                if (!TextUtils.isEmpty(realData.schema)) {
                    IntentUtil.start(realData.schema);
                }
            }
        });
    }
}
