/*
 * Backs a bottom-bar button that either dials directly or opens a page, with no interception. A
 * click logs a customer-service tap, plus a typed event for direct-consignor cargo. The executor
 * step then sends the MQ notice for first-hand cargo and acts on data.extension, preferring its
 * jumpUrl over its telephone. Attaching to a window logs a view event.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailUserTaskHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;

import java.util.List;

/**
 * Desc:直接调起拨号电话
 */
public class CallForDirectionInteractionView extends AbstractInteractionView {

    public CallForDirectionInteractionView(Context context) {
        super(context);
    }

    @Override
    protected void performViewClick() {
        super.performViewClick();
        getLogger().elementId("contact_customer_service_click").tap().enqueue();
        // Only the first matching cargo kind is logged, as choice_cargo_type 0, 1 or 2 in this
        // order of checks; cargo that matches none gets no extra event.
        if (extra.isDirectConsignorCargo()){
            getLogger("delega_merge_details").elementId("ins_tel_service").param("choice_cargo_type","0").tap().enqueue();
        } else if (extra.isDirectConsignorNoEnsure()) {
            getLogger("delega_merge_details").elementId("ins_tel_service").param("choice_cargo_type","1").tap().enqueue();
        }else if (extra.isDirectConsignorNoEnsureTelMode()) {
            getLogger("delega_merge_details").elementId("ins_tel_service").param("choice_cargo_type","2").tap().enqueue();
        }
    }

    @Override
    protected String getBtnStyle() {
        return isPrivacy() ? "LEFT_PRIVACY" : "LEFT";
    }
    @Override
    protected void performExecutor() {
        super.performExecutor();
        if (extra != null && extra.isFirstHandCargo()){
            //打电话前发mq
            CargoHelper.contactForMQ(extra.cargoId);
        }
        // Without an extension, nothing is dialed or opened.
        if (data.extension != null) {
            // A non-empty jumpUrl wins: if jumpUrl and telephone are both set, only the URL is
            // opened and task 10004 is not checked.
            if (TextUtils.isEmpty(data.extension.jumpUrl)){
                if (!TextUtils.isEmpty(data.extension.telephone)){
                    IntentUtil.call(mContext, data.extension.telephone);
                    CargodetailUserTaskHelper.getInstance().checkTask(10004);
                }
            }else {
                IntentUtil.start(mContext,data.extension.jumpUrl);
            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getLogger().elementId("contact_customer_service_view").view().enqueue();
    }

    @Override
    public int getInteraction() {
        return 5;
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        return null;
    }
}
