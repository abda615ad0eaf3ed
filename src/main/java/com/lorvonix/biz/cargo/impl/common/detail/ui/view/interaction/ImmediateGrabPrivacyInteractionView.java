/*
 * The privacy variant of the immediate-grab button. It also routes to the pay-order scheme, but it
 * runs a fixed set of interception checks. It sends a smaller interception parameter and styles
 * its label as 16dp bold. When the button's extension marks cashback cargo, `bindData` sets a flag
 * on the hosting `CargoDetailActivity`, and the tap sends an extra cashback log.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.ImmediateGrabPrivacyParam;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.Param;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoBiz;
import com.lorvonix.lib.scheme.Router;

import java.util.Arrays;
import java.util.List;

public class ImmediateGrabPrivacyInteractionView extends AbstractInteractionView {

    public ImmediateGrabPrivacyInteractionView(Context context) {
        super(context);
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        AppMethodBeat.i(223848);
        // The same three checks run whatever the flow, so `CARGO_SERIOUS` is never part of this
        // button's checks.
        List<Intercept> of = Arrays.asList(Intercept.COLD_CHAIN, Intercept.USER_AUTH, Intercept.CHECK_CALL);
        AppMethodBeat.o(223848);
        return of;
    }

    @Override
    public void bindData(BottomBarComponentBean.Button btn, ExtraInfoBean extra) {
        AppMethodBeat.i(223849);
        super.bindData(btn, extra);
        // Set after `super.bindData`, so the size and bold face override any base styling of
        // `text`.
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The activity flag is only set to true here and is never cleared by this view.
        if (btn != null && btn.extension != null && btn.extension.cashBackCargo && mContext instanceof CargoDetailActivity) {
            ((CargoDetailActivity) mContext).isShareCashBack = true;
        }
        AppMethodBeat.o(223849);
    }

    @Override
    protected void performViewClick() {
        AppMethodBeat.i(223850);
        super.performViewClick();
        // The pay-button report and the deposit log go out on every tap; the cashback log is added
        // only for cashback cargo.
        CargoBiz.reportTapMhtPayButton(extra.cargoId, getReferPage(), getReferFloor(), getReferTab(), getReferPRec());
        getLogger().elementId("track_payDeposit").param("traceFrom", getTraceFrom()).tap().enqueue();
        if (data != null && data.extension != null && data.extension.cashBackCargo) {
            getLogger().elementId("grab_cashback_click").param("traceFrom", getTraceFrom()).param("IsShareCashBack", true).tap().enqueue();
        }
        addPosParams(getLogger().elementId("Graborder_now")).tap().enqueue();
        AppMethodBeat.o(223850);
    }

    @Override
    protected String getBtnStyle() {
        return "RIGHT";
    }

    @Override
    protected Param buildInterceptionParam() {
        AppMethodBeat.i(223851);
        ImmediateGrabPrivacyParam param = new ImmediateGrabPrivacyParam();
        param.cargoId = extra.cargoId;
        // Only cargo id and the auth flag are filled; no scene, attach time or pre-order flag is
        // set.
        param.checkUserAuth = extra.needDriverPullNewWindow;
        AppMethodBeat.o(223851);
        return param;
    }

    @Override
    protected void performExecutor() {
        AppMethodBeat.i(223852);
        // Unlike the non-privacy grab button, `identifier` is `getInteraction()`, formatted with
        // `%d`, so it is always 10 here.
        String scheme = String.format("ymm://view/payorder?cargo_id=%s&load_type=%s&ReferPage=%s&referfloor=%s&refertab=%s&identifier=%d", extra.cargoId, "1", getReferPage(), getReferFloor(), getReferTab(), getInteraction());
        scheme = scheme + "&traceFrom=" + getTraceFrom();
        // `pageSource=6` is added only for passcode entry into the detail activity.
        if (mContext instanceof CargoDetailActivity && ((CargoDetailActivity) mContext).isFromPasscodeEnter()) {
            scheme = scheme + "&pageSource=6";
        }
        Intent intent = Router.route(mContext, Uri.parse(scheme));
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(0, 0);
        AppMethodBeat.o(223852);
    }

    @Override
    public int getInteraction() {
        // 10 is the code `InteractionFactory` maps to this view.
        return 10;
    }

    @Override
    protected boolean interceptUserInteraction() {
        return true;
    }
}
