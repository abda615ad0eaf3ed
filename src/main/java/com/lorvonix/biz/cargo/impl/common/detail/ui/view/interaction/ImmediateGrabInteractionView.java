package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.ImmediateGrabParam;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.Param;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;

import java.util.Arrays;
import java.util.List;

public class ImmediateGrabInteractionView extends AbstractInteractionView {
    public ImmediateGrabInteractionView(Context context) {
        super(context);
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        AppMethodBeat.i(223843);
        List<Intercept> of;
        // The hosting context must implement `IRefer`; the cast throws `ClassCastException`
        // otherwise.
        IRefer refer = (IRefer) getContext();
        // Entrust flows skip the `CARGO_SERIOUS` check and keep cold-chain, user-auth and call
        // checks in the same order.
        if (refer.isEntrust()) {
            of = Arrays.asList(Intercept.COLD_CHAIN, Intercept.USER_AUTH, Intercept.CHECK_CALL);
            AppMethodBeat.o(223843);
            return of;
        }
        of = Arrays.asList(Intercept.COLD_CHAIN, Intercept.CARGO_SERIOUS, Intercept.USER_AUTH, Intercept.CHECK_CALL);
        AppMethodBeat.o(223843);
        return of;
    }

    @Override
    protected void performViewClick() {
        AppMethodBeat.i(223844);
        super.performViewClick();
        // The entrust page gets one extra log; the three logs below are sent for every tap.
        if (((IRefer) getContext()).isEntrust()) {
            YmmLogger.commonLog()
                    .page("EntrustDetailsPage").elementId("ClickCreateOrderButton").tap()
                    .enqueue();
        }
        getLogger().elementId("Grabsheet_now").param("pRec", getReferPRec()).tap().enqueue();
        getLogger().elementId("track_payDeposit").param("traceFrom", getTraceFrom()).tap().enqueue();
        addPosParams(getLogger().elementId("Graborder_now")).tap().enqueue();

        AppMethodBeat.o(223844);
    }

    @Override
    protected String getBtnStyle() {
        return "RIGHT";
    }

    @Override
    protected Param buildInterceptionParam() {
        AppMethodBeat.i(223845);
        ImmediateGrabParam param = new ImmediateGrabParam();
        param.cargoId = extra.cargoId;
        // Scene 2 is fixed for this button.
        param.scene = 2;
        param.attachTime = super.mAttachTime;
        // The user-auth check follows the extra info's `needDriverPullNewWindow` flag.
        param.checkUserAuth = extra.needDriverPullNewWindow;
        // A pre-order check is requested only for new buyout-price cargo.
        if (extra != null && extra.isNewBuyoutPriceCargo()) {
            param.isCheckPreOrder = true;
        }
        AppMethodBeat.o(223845);
        return param;
    }

    @Override
    protected void performExecutor() {
        AppMethodBeat.i(223846);
        super.performExecutor();
        String scheme = String.format("ymm://view/payorder?cargo_id=%s&load_type=%s&ReferPage=%s&referfloor=%s&refertab=%s&identifier=%s", extra.cargoId, "1", getReferPage(), getReferFloor(), getReferTab(), getIdentifier());
        scheme = scheme + "&traceFrom=" + getTraceFrom();
        // `pageSource=6` is appended only when the detail activity was entered by passcode.
        if (mContext instanceof CargoDetailActivity && ((CargoDetailActivity) mContext).isFromPasscodeEnter()) {
            scheme = scheme + "&pageSource=6";
        }
        // The routed intent is started from `mContext`, and `mContext` is then cast to `Activity`
        // to turn off the transition.
        Intent intent = Router.route(mContext, Uri.parse(scheme));
        mContext.startActivity(intent);

        ((Activity) mContext).overridePendingTransition(0, 0);
        AppMethodBeat.o(223846);
    }

    @Override
    public int getInteraction() {
        // 4 is the code `InteractionFactory` maps to this view.
        return 4;
    }

    @Override
    protected boolean interceptUserInteraction() {
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        AppMethodBeat.i(223847);
        super.onAttachedToWindow();
        // An exposure log is sent on every attach to a window, not once per bind.
        getLogger().elementId("Grabsheet_now_view").view().enqueue();
        AppMethodBeat.o(223847);
    }
}
