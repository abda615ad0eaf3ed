/*
 * A direct-pay order button. Taps log a grab-sheet click and, for the direct-consignor cargo
 * kinds, a categorised ins_order event. Five checks, starting with DIRECT_AUTH, run with a
 * PayDirectParam built from the inherited extra and mAttachTime. performExecutor routes a payorder
 * URI made of cargo and referral pairs, adding pageSource only for passcode entry, and starts it
 * without an opening animation.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.PayDirectParam;
import com.lorvonix.lib.scheme.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class PayDirectInteractionView extends AbstractInteractionView {

    public PayDirectInteractionView(Context context) {
        super(context);
    }

    @Override
    protected void performViewClick() {
        super.performViewClick();

        // Grabsheet_click is logged on every tap, before any cargo-type event.
        getLogger().elementId("Grabsheet_click")
                .param("pRec", getReferPRec())
                .tap()
                .enqueue();

        // The first matching predicate wins, so at most one ins_order event is sent under
        // delega_merge_details. Direct consignor gives "0", no-ensure gives "1" and no-ensure tel
        // mode gives "2". Cargo matching none of them logs no ins_order at all.
        if (extra.isDirectConsignorCargo()) {
            getLogger("delega_merge_details").elementId("ins_order")
                    .param("choice_cargo_type", "0")
                    .tap()
                    .enqueue();
        } else if (extra.isDirectConsignorNoEnsure()) {
            getLogger("delega_merge_details").elementId("ins_order")
                    .param("choice_cargo_type", "1")
                    .tap()
                    .enqueue();
        } else if (extra.isDirectConsignorNoEnsureTelMode()) {
            getLogger("delega_merge_details").elementId("ins_order")
                    .param("choice_cargo_type", "2")
                    .tap()
                    .enqueue();
        }

        // track_payDeposit closes every tap, with traceFrom, whichever branch ran above.
        getLogger().elementId("track_payDeposit")
                .param("traceFrom", getTraceFrom())
                .tap()
                .enqueue();
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        // DIRECT_AUTH leads the list and CARGO_SERIOUS sits third. The order is kept as given.
        return Arrays.asList(Intercept.DIRECT_AUTH, Intercept.COLD_CHAIN, Intercept.CARGO_SERIOUS, Intercept.USER_AUTH, Intercept.CHECK_CALL);
    }

    @Override
    protected PayDirectParam buildInterceptionParam() {
        PayDirectParam payDirectParam = new PayDirectParam();
        payDirectParam.cargoId = extra.cargoId;
        // scene is 4 here, and attach time and checkUserAuth are copied from the inherited state.
        payDirectParam.scene = 4;
        payDirectParam.attachTime = mAttachTime;
        payDirectParam.checkUserAuth = extra.needDriverPullNewWindow;

        // This test uses isDirectConsignorNoEnsureCargo, a different predicate from the
        // isDirectConsignorNoEnsure used in click logging. For any other cargo, isCheckPreOrder
        // keeps the value PayDirectParam was constructed with.
        if (extra.isDirectConsignorCargo() || extra.isDirectConsignorNoEnsureCargo()) {
            payDirectParam.isCheckPreOrder = true;
        }

        return payDirectParam;
    }

    @Override
    protected void performExecutor() {
        // The super call runs before the URI is built. Each pair, e.g. "cargo_id=12&", ends with
        // '&', leaving a trailing separator.
        super.performExecutor();
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("ymm://view/payorder?");
        uriBuilder.append(generateKV("cargo_id", "" + extra.cargoId));
        uriBuilder.append(generateKV("refertab", getReferTab()));
        uriBuilder.append(generateKV("referfloor", getReferFloor()));
        uriBuilder.append(generateKV("ReferPage", getReferPage()));
        uriBuilder.append(generateKV("traceFrom", getTraceFrom()));
        uriBuilder.append(generateKV("identifier", getIdentifier()));
        // pageSource=6 is appended only for a CargoDetailActivity host whose isFromPasscodeEnter
        // is true. Otherwise there is no pageSource key at all.
        if (mContext instanceof CargoDetailActivity && ((CargoDetailActivity) mContext).isFromPasscodeEnter()) {
            uriBuilder.append(generateKV("pageSource", "6"));
        }
        Intent intent = Router.route(mContext, Uri.parse(uriBuilder.toString()));
        // The Intent comes from Router.route, and the cast to Activity lets
        // overridePendingTransition(0, 0) remove the opening animation.
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    private StringBuilder generateKV(String key, String value) {
        return new StringBuilder(key).append("=").append(encode(value)).append("&");
    }

    private String encode(String value) {
        // null or empty values become "", so the pair is written as "key=&".
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Values are form-encoded as UTF-8, e.g. "a&b" becomes "a%26b". The raw value is used if
        // the encoding throws.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Grabsheet_view exposure is logged each time the view attaches to a window.
        super.onAttachedToWindow();
        //抢单入口曝光埋点
        getLogger()
                .elementId("Grabsheet_view")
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
        return 6;
    }
}
