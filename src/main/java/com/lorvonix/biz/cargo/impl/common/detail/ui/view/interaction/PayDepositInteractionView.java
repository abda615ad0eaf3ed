/*
 * A tap-to-order button for a cargo detail screen. Each tap logs analytics events.
 * getInterceptionStrategy picks which checks apply from the host context, and
 * buildInterceptionParam fills a PayDepositParam for them from the inherited extra and mAttachTime
 * fields. performExecutor then builds a payorder URI from cargo and referral values, routes it to
 * an Intent and starts it from mContext with no transition animation.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.PayDepositParam;
import com.lorvonix.lib.scheme.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class PayDepositInteractionView extends AbstractInteractionView {

    public PayDepositInteractionView(Context context) {
        super(context);
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        // The four-check list with CARGO_SERIOUS first applies only when the host context
        // implements IRefer and isFromDetail returns true. Any other context, including an IRefer
        // that returns false, gets the three-check list below.
        if (getContext() instanceof IRefer) {
            boolean isFromDetail = ((IRefer) getContext()).isFromDetail();
            if (isFromDetail) {
                return Arrays.asList(Intercept.CARGO_SERIOUS, Intercept.COLD_CHAIN, Intercept.USER_AUTH, Intercept.CHECK_CALL);
            }
        }

        return Arrays.asList(Intercept.COLD_CHAIN, Intercept.USER_AUTH, Intercept.CHECK_CALL);
    }

    @Override
    protected void performViewClick() {
        // Auction cargo logs auct_place_order with the cargo id and a fixed is_cargo_detail of 1,
        // while other cargo logs pay_deposit with pRec and refer page and floor. The two events
        // below follow in both cases, so each tap enqueues three events.
        if (extra.isAuctionCargo()) {
            getLogger().elementId("auct_place_order")
                    .param("cargo_id", extra.cargoId)
                    .param("is_cargo_detail", 1)
                    .tap()
                    .enqueue();
        } else {
            //下订金弹框
            getLogger().elementId("pay_deposit")
                    .param("pRec", getReferPRec())
                    .refer(getReferPage())
                    .referFloor(getReferFloor())
                    .tap()
                    .enqueue();
        }

        //抢单埋点
        getLogger().elementId("track_payDeposit")
                .param("traceFrom", getTraceFrom())
                .tap()
                .enqueue();

        // addPosParams wraps the builder before tap so that the inherited helper can add its
        // position parameters to Graborder_now.
        addPosParams(getLogger().elementId("Graborder_now"))
                .tap()
                .enqueue();
    }

    @Override
    protected PayDepositParam buildInterceptionParam() {
        // The cargo id and the inherited mAttachTime go into the param, and checkUserAuth mirrors
        // extra.needDriverPullNewWindow.
        PayDepositParam payDepositParam = new PayDepositParam();
        payDepositParam.cargoId = extra.cargoId;
        payDepositParam.scene = 2;
        payDepositParam.attachTime = mAttachTime;
        payDepositParam.checkUserAuth = extra.needDriverPullNewWindow;

        return payDepositParam;
    }

    @Override
    protected void performExecutor() {
        // The super call runs before the URI is built. Every pair ends with '&', so the URI has a
        // trailing one, e.g. ...cargo_id=12&refertab=x&...&pageSource=2&.
        super.performExecutor();
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("ymm://view/payorder?");
        uriBuilder.append(generateKV("cargo_id", "" + extra.cargoId))
                .append(generateKV("refertab", getReferTab()))
                .append(generateKV("referfloor", getReferFloor()))
                .append(generateKV("ReferPage", getReferPage()))
                .append(generateKV("traceFrom", getTraceFrom()))
                .append(generateKV("identifier", getIdentifier()))
                .append(generateKV("pageSource", "2"));
        // The cast to Activity is needed because overridePendingTransition(0, 0) is an Activity
        // method, and it turns off the opening animation.
        Intent intent = Router.route(mContext, Uri.parse(uriBuilder.toString()));
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    /**
     * Produces "key=value&" with only the value URL-encoded, so keys must already be URL-safe.
     */
    private StringBuilder generateKV(String key, String value) {
        return new StringBuilder(key).append("=").append(encode(value)).append("&");
    }

    private String encode(String value) {
        // Both null and "" map to "", so a missing referral value still emits its key, e.g.
        // "refertab=&".
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // Form encoding turns "a b" into "a+b" and "&" into "%26", so a value cannot split
            // into extra pairs. If the encoding throws, the raw value is used as it is.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The exposure event paydeposit_view is logged on every attach to a window, not once per
        // screen.
        super.onAttachedToWindow();
        //抢单入口曝光埋点
        getLogger()
                .elementId("paydeposit_view")
                .view()
                .enqueue();
    }

    @Override
    protected String getBtnStyle() {
        return "RIGHT";
    }

    @Override
    protected boolean interceptUserInteraction() {
        return true;
    }

    @Override
    public int getInteraction() {
        return 2;
    }
}
