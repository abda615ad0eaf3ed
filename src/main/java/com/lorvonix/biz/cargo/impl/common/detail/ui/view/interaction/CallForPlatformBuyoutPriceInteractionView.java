/*
 * Backs a bottom-bar button for calling the shipper at a platform fixed price. It only adds
 * exposure and tap logging and a 16sp label on top of the base view, and it supplies no
 * interception.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.util.TypedValue;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;

import java.util.List;

/**
 * Desc:平台一口价打货主电话
 */
public class CallForPlatformBuyoutPriceInteractionView extends AbstractInteractionView {

    public CallForPlatformBuyoutPriceInteractionView(Context context) {
        super(context);
    }

    @Override
    public void bindData(BottomBarComponentBean.Button btn, ExtraInfoBean extra) {
        super.bindData(btn, extra);
        // This is logged on every bindData, so rebinding logs another exposure.
        getLogger().elementId("call_shipper_buyout_exposure").view().enqueue();
        // It is set after super.bindData, so this size is the one left on the label.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

    }

    @Override
    protected void performViewClick() {
        super.performViewClick();
        getLogger().elementId("call_shipper_buyout_click").tap().enqueue();
    }

    @Override
    protected String getBtnStyle() {
        // Unlike the sibling call buttons, the privacy state does not change the style here.
        return "LEFT";
    }

    @Override
    public int getInteraction() {
        return 22;
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        return null;
    }
}
