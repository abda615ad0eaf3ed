/*
 * Builds the Intents that open driver-side order pages: order lists, order detail, comments, trade
 * complaints, deposit payment, freight collection, pay results and carpooling lists. It hands them
 * out through one lazily created shared instance. Each builder gets the base intent from the
 * target activity, and several then attach an "extra_refer" value taken from PageStore. Nearly all
 * of them then pass the intent through replacePackage, so that its component points at the package
 * reported by PluginUtil. Order detail first asks TradeABRouterUtil for an intent, and the pay
 * result intent is the one built intent that skips the package rewrite.
 */
package com.lorvonix.biz.order.impl.driver.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.PerformParamsTool;
import com.lorvonix.biz.order.impl.common.PerformanceManager;
import com.lorvonix.biz.order.impl.common.complain.ComplainTradeActivity;
import com.lorvonix.biz.order.impl.common.deduct.CancelDeductBaseActivity;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentBuilder;
import com.lorvonix.biz.order.impl.common.tab.OrderListActivity;
import com.lorvonix.biz.order.impl.common.utils.TradeABRouterUtil;
import com.lorvonix.biz.order.impl.driver.carpooling.CarpoolingOrderListActivity;
import com.lorvonix.biz.order.impl.driver.comment.DriverCommentActivity;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.FreightCollectActivity;
import com.lorvonix.biz.order.impl.driver.orderdetail.ui.activity.DriverOrderDetailActivityDynamic;
import com.lorvonix.biz.order.impl.driver.payEarnest.ui.PayEarnestLoadingActivity;
import com.lorvonix.biz.order.impl.pay.payresult.PayResultActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

public class DriverOrderIntentBuilder implements OrderIntentBuilder {

    /**
     * Single shared instance, created on the first get() call and never cleared afterwards.
     */
    private static DriverOrderIntentBuilder sInstance;

    /**
     * Returns the shared builder and constructs it on first use; with the constructor private,
     * this is the only way to obtain one.
     */
    public static DriverOrderIntentBuilder get() {
        AppMethodBeat.i(205925);
        if (sInstance == null) {
            sInstance = new DriverOrderIntentBuilder();
        }
        DriverOrderIntentBuilder driverOrderIntentBuilder = sInstance;
        AppMethodBeat.o(205925);
        return driverOrderIntentBuilder;
    }

    private DriverOrderIntentBuilder() {
    }

    private static String getPackageName() {
        AppMethodBeat.i(205926);
        String packageName = PluginUtil.getPackageName();
        AppMethodBeat.o(205926);
        return packageName;
    }

    /**
     * Rewrites the component's package to PluginUtil's package and keeps the class name. The
     * intent is changed in place and the same object is returned. An intent without a component
     * comes back untouched, and AppMethodBeat.o is still called on that early return so the trace
     * pair stays balanced.
     */
    public static Intent replacePackage(Intent intent) {
        AppMethodBeat.i(205927);
        ComponentName component = intent.getComponent();
        if (component == null) {
            AppMethodBeat.o(205927);
            return intent;
        }
        intent.setComponent(new ComponentName(getPackageName(), component.getClassName()));
        AppMethodBeat.o(205927);
        return intent;
    }

    /**
     * Type 5 and any unrecognised type open the order list, and type 7 opens the cancel-deduct
     * page. For example, orders(ctx, 7) records memory first and gives the cancel-deduct intent,
     * while orders(ctx, 3) gives the list.
     */
    @Override
    public Intent orders(Context context, int type) {
        AppMethodBeat.i(205928);
        Intent intent;
        if (5 == type) {
            intent = OrderListActivity.buildIntent(context);
        } else if (7 == type) {
            // Stores the current process memory as the start value in PerformanceManager's shared
            // instance; only the type 7 branch does this.
            PerformanceManager.getInstance().setStartMemory(PerformParamsTool.getProcessMemory(context));
            intent = CancelDeductBaseActivity.buildIntent(context);
        } else {
            intent = OrderListActivity.buildIntent(context);
        }
        Intent replacePackage = replacePackage(intent);
        AppMethodBeat.o(205928);
        return replacePackage;
    }

    /**
     * Both type and subType are ignored, so the result is always the plain order list intent.
     */
    @Override
    public Intent orders(Context context, int type, int subType) {
        AppMethodBeat.i(205929);
        Intent replacePackage = replacePackage(OrderListActivity.buildIntent(context));
        AppMethodBeat.o(205929);
        return replacePackage;
    }

    /**
     * An intent from TradeABRouterUtil is returned unchanged, with no refer extras and no package
     * rewrite; the local detail page is built only when it gives null. The context argument is not
     * used by this method.
     */
    @Override
    public Intent order(Context context, long orderId, String refer) {
        AppMethodBeat.i(205930);
        Intent routerUrl = TradeABRouterUtil.getOrderDetailIntent(orderId, refer);
        if (routerUrl != null) {
            AppMethodBeat.o(205930);
            return routerUrl;
        }
        Intent buildIntent = DriverOrderDetailActivityDynamic.buildIntent(ContextUtil.get(), orderId);
        // start_time holds the wall-clock millis at build time; only this overload adds it, and
        // the viewType overload does not.
        buildIntent.putExtra("extra_refer", PageStore.referOrder(orderId)).putExtra("start_time", System.currentTimeMillis());
        Intent replacePackage = replacePackage(buildIntent);
        AppMethodBeat.o(205930);
        return replacePackage;
    }

    @Override
    public Intent order(Context context, long orderId, int viewType, String refer) {
        AppMethodBeat.i(205931);
        // Follows the same router-first rule as the other overload, with viewType forwarded to the
        // router as well as to the local fallback page.
        Intent orderDetailIntent = TradeABRouterUtil.getOrderDetailIntent(orderId, viewType, refer, "");
        if (orderDetailIntent != null) {
            AppMethodBeat.o(205931);
            return orderDetailIntent;
        }
        Intent replacePackage = replacePackage(DriverOrderDetailActivityDynamic.buildIntent(ContextUtil.get(), orderId, viewType).putExtra("extra_refer", PageStore.referOrder(orderId)));
        AppMethodBeat.o(205931);
        return replacePackage;
    }

    /**
     * The rating details go unchanged to DriverCommentActivity, and the refer value is keyed by
     * orderId. The intent is built from ContextUtil.get(), so the context argument goes unused
     * here.
     */
    @Override
    public Intent comment(Context context, long orderId, int estimateId, int estimate, String estimateContent, int estimateSource) {
        AppMethodBeat.i(205932);
        Intent buildIntent = DriverCommentActivity.buildIntent(ContextUtil.get(), orderId, estimateId, estimate, estimateContent, estimateSource);
        buildIntent.putExtra("extra_refer", PageStore.referComment(orderId));
        Intent replacePackage = replacePackage(buildIntent);
        AppMethodBeat.o(205932);
        return replacePackage;
    }

    @Override
    public Intent complainAboutTrade(Context context) {
        AppMethodBeat.i(205933);
        Intent buildIntent = ComplainTradeActivity.buildIntent(context, null);
        buildIntent.putExtra("extra_refer", PageStore.referComplainAboutTrade());
        Intent replacePackage = replacePackage(buildIntent);
        AppMethodBeat.o(205933);
        return replacePackage;
    }

    /**
     * There is no driver-side page for this, so it always returns null and callers have to handle
     * a null intent.
     */
    @Override // com.lorvonix.biz.order.impl.common.intent.OrderIntentBuilder
    public Intent payBack(Context context, String orderNo, String payAmount, String reason, boolean isBalance) {
        return null;
    }

    /**
     * PayOrderParser calls this with values parsed from a scheme URI. The refer value combines
     * cargoId, orderId and contractId, and every argument is forwarded to the deposit loading
     * page.
     */
    public Intent payOrder(Context context, long orderId, long cargoId, long contractId, long bargainId, int keepFromPage, String referPage, String referFloor, String referTab) {
        AppMethodBeat.i(205934);
        Intent payEarnestIntent = PayEarnestLoadingActivity.buildIntent(context, orderId, cargoId, contractId, bargainId, keepFromPage, referPage, referFloor, referTab);
        payEarnestIntent.putExtra("extra_refer", PageStore.referPayDeposit(cargoId, orderId, contractId));
        Intent replacePackage = replacePackage(payEarnestIntent);
        AppMethodBeat.o(205934);
        return replacePackage;
    }

    public Intent freightCollect(Context context) {
        AppMethodBeat.i(205935);
        Intent referFreightCollect = FreightCollectActivity.build(context).putExtra("extra_refer", PageStore.referFreightCollect());
        Intent replacePackage = replacePackage(referFreightCollect);
        AppMethodBeat.o(205935);
        return replacePackage;
    }

    /**
     * This is the one built intent here that is not passed through replacePackage, so its
     * component keeps whatever package PayResultActivity set.
     */
    @Override
    public Intent payResult(Context context, String payId, String bizCode) {
        AppMethodBeat.i(205936);
        Intent intent = PayResultActivity.buildPayResultIntent(context, payId, bizCode);
        AppMethodBeat.o(205936);
        return intent;
    }

    /**
     * Builds the carpooling order list intent, with its package rewritten and no refer extra
     * attached.
     */
    public Intent CarpoolingList(Context context) {
        AppMethodBeat.i(205937);
        Intent replacePackage = replacePackage(CarpoolingOrderListActivity.buildIntent(context));
        AppMethodBeat.o(205937);
        return replacePackage;
    }
}
