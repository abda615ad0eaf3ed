/*
 * A deposit-order button variant. On a tap it reports through CargoBiz and logs grab-order events,
 * runs a fixed list of three checks with a PayDepositPrivacyParam that always asks for a pre-order
 * check, and then opens the payorder page by routing a URI built from cargo and referral values.
 * It differs from the plain deposit view in that the host context never changes the check list,
 * and pageSource is added to the URI only for passcode entry.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.PayDepositPrivacyParam;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoBiz;
import com.lorvonix.lib.scheme.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class PayDepositPrivacyInteractionView extends AbstractInteractionView {

    public PayDepositPrivacyInteractionView(Context context) {
        super(context);
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        // The list is the same whatever the host context is, unlike the deposit view, which adds
        // CARGO_SERIOUS for detail entry.
        return Arrays.asList(Intercept.COLD_CHAIN, Intercept.USER_AUTH, Intercept.CHECK_CALL);
    }

    @Override
    protected PayDepositPrivacyParam buildInterceptionParam() {
        // No scene or attach time is set here. isCheckPreOrder is true unconditionally.
        PayDepositPrivacyParam payDepositPrivacyParam = new PayDepositPrivacyParam();
        payDepositPrivacyParam.cargoId = extra.cargoId;
        payDepositPrivacyParam.checkUserAuth = extra.needDriverPullNewWindow;
        payDepositPrivacyParam.isCheckPreOrder = true;

        return payDepositPrivacyParam;
    }

    @Override
    protected void performViewClick() {
        // The super call runs first. Then CargoBiz gets the cargo id and the refer page, floor,
        // tab and pRec before the two logger events.
        super.performViewClick();
        CargoBiz.reportTapMhtPayButton(extra.cargoId, getReferPage(), getReferFloor(), getReferTab(), getReferPRec());

        //抢单埋点
        getLogger().elementId("track_payDeposit")
                .param("traceFrom", getTraceFrom())
                .tap()
                .enqueue();

        addPosParams(getLogger().elementId("Graborder_now"))
                .tap()
                .enqueue();
    }

    @Override
    protected void performExecutor() {
        // The pairs match the deposit view's, in the same order, and each one ends with '&'.
        super.performExecutor();
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("ymm://view/payorder?");
        uriBuilder.append(generateKV("cargo_id", "" + extra.cargoId));
        uriBuilder.append(generateKV("refertab", getReferTab()));
        uriBuilder.append(generateKV("referfloor", getReferFloor()));
        uriBuilder.append(generateKV("ReferPage", getReferPage()));
        uriBuilder.append(generateKV("traceFrom", getTraceFrom()));
        uriBuilder.append(generateKV("identifier", getIdentifier()));
        // pageSource=6 is added only when the host is a CargoDetailActivity reporting
        // isFromPasscodeEnter. Otherwise the key is left out entirely rather than sent empty.
        if (mContext instanceof CargoDetailActivity && ((CargoDetailActivity) mContext).isFromPasscodeEnter()) {
            uriBuilder.append(generateKV("pageSource", "6"));
        }
        Intent intent = Router.route(mContext, Uri.parse(uriBuilder.toString()));
        // The Activity cast serves overridePendingTransition(0, 0), which suppresses the opening
        // animation.
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    private StringBuilder generateKV(String key, String value) {
        return new StringBuilder(key).append("=").append(encode(value)).append("&");
    }

    private String encode(String value) {
        // null or "" becomes "", so the key is still written with an empty value.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // URLEncoder escapes '&', '=' and spaces ("a b" becomes "a+b"), which keeps each value
            // inside its own pair. The raw value is used only if UTF-8 raises
            // UnsupportedEncodingException.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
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
        return 8;
    }
}
