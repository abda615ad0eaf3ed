/*
 * Price-increase button for auction cargo. A tap logs the same mark-up element as a bid, then runs
 * cold-chain and user-auth checks, with cargo-serious in front when the hosting IRefer says the
 * page came from the detail view. Once the chain calls back, it opens the pay-order page with the
 * cargo id and refer fields and turns off the transition animation. The check parameter copies the
 * cargo id, scene 2, the attach time and the auth flag.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.app.Activity;
import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.PayDepositParam;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 加价
 */
public class AuctionIncreasePriceView extends AbstractInteractionView<PayDepositParam> {

    public AuctionIncreasePriceView(Context context) {
        super(context);
    }

    @Override
    public int getInteraction() {
        return 11;
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        if (getContext() instanceof IRefer && ((IRefer) getContext()).isFromDetail()) {
            // List order is the order passed to the chain; cargo-serious is present only in the
            // detail-page case.
            return Arrays.asList(Intercept.CARGO_SERIOUS, Intercept.COLD_CHAIN, Intercept.USER_AUTH);
        }

        return Arrays.asList(Intercept.COLD_CHAIN, Intercept.USER_AUTH);
    }

    @Override
    protected void performViewClick() {
        super.performViewClick();
        getLogger().elementId("auct_mark_up")
                .param("cargo_id", extra.cargoId)
                .param("is_cargo_detail", 1)
                .tap()
                .enqueue();
    }

    @Override
    protected PayDepositParam buildInterceptionParam() {
        PayDepositParam params = new PayDepositParam();
        params.cargoId = extra.cargoId;
        params.scene = 2;
        params.attachTime = mAttachTime;
        // Taken from extra as bound; it is null-unsafe, since bindData always stores extra before
        // building the parameter.
        params.checkUserAuth = extra.needDriverPullNewWindow;

        return params;
    }

    @Override
    protected void performExecutor() {
        super.performExecutor();
        // A null refer value becomes the literal text null in the route, and the following cast
        // requires an Activity context.
        String url = String.format("ymm://view/payorder?cargo_id=%s&load_type=%s&ReferPage=%s&referfloor=%s&refertab=%s", extra.cargoId, "1", getReferPage(), getReferFloor(), getReferTab());
        IntentUtil.start(mContext, url);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    @Override
    protected boolean interceptUserInteraction() {
        // Returning true routes clicks through the configured chain.
        return true;
    }

    @Override
    protected String getBtnStyle() {
        return "LEFT";
    }
}
