/*
 * Builds explicit intents for consignor-side order screens behind the OrderIntentBuilder
 * interface, through a single shared instance from get(). Most methods call the target activity's
 * buildIntent, add an "extra_refer" value from PageStore, then pass the result through
 * replacePackage. That step keeps the class name but swaps the component package for
 * PluginUtil.getPackageName(). The order detail methods first ask TradeABRouterUtil and return its
 * intent untouched when it is non-null. payResult and payBack return the built intent without the
 * package swap or a refer extra.
 */
package com.lorvonix.biz.order.impl.consignor.intent;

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
import com.lorvonix.biz.order.impl.consignor.orderdetail.ui.activity.ConsignorOrderDetailActivityDynamic;
import com.lorvonix.biz.order.impl.consignor.orderlist.PendingPayListActivity;
import com.lorvonix.biz.order.impl.consignor.refunddepsite.ConsignorRefundRouterActivity;
import com.lorvonix.biz.order.impl.consignor.trace.DriverTraceActivity;
import com.lorvonix.biz.order.impl.driver.comment.ConsignorCommentActivity;
import com.lorvonix.biz.order.impl.pay.payresult.PayResultActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

public class ConsignorOrderIntentBuilder implements OrderIntentBuilder {

    /**
     * Created on the first get() call; every later call returns the same object.
     */
    private static ConsignorOrderIntentBuilder sInstance;

    /**
     * The private constructor leaves get() as the only way to obtain an instance.
     */
    private ConsignorOrderIntentBuilder() {
    }

    public static ConsignorOrderIntentBuilder get() {
        AppMethodBeat.i(204738);
        if (sInstance == null) {
            sInstance = new ConsignorOrderIntentBuilder();
        }
        ConsignorOrderIntentBuilder consignorOrderIntentBuilder = sInstance;
        AppMethodBeat.o(204738);
        return consignorOrderIntentBuilder;
    }

    private static String getPackageName() {
        AppMethodBeat.i(204739);
        String packageName = PluginUtil.getPackageName();
        AppMethodBeat.o(204739);
        return packageName;
    }

    /**
     * An intent without a component is returned unchanged. Otherwise, for example, a component
     * naming OrderListActivity keeps that class name but gets the package from
     * PluginUtil.getPackageName(). The same intent object is modified and returned.
     */
    private static Intent replacePackage(Intent intent) {
        AppMethodBeat.i(204740);
        ComponentName component = intent.getComponent();
        if (component == null) {
            AppMethodBeat.o(204740);
            return intent;
        }
        intent.setComponent(new ComponentName(getPackageName(), component.getClassName()));
        AppMethodBeat.o(204740);
        return intent;
    }

    @Override
    public Intent orders(Context context, int tab) {
        AppMethodBeat.i(204741);
        Intent intent;
        // Tab 4 opens the pending-pay list and 7 the cancel/deduct page; 5 and every other value,
        // for example 6, open the order list. Every branch then gets extra_refer from
        // PageStore.referOrders(tab).
        if (tab == 4) {
            intent = PendingPayListActivity.buildIntent(context);
        } else if (tab == 5) {
            intent = OrderListActivity.buildIntent(context);
        }else if(tab == 7) {
            // 待取消/违约订单
            PerformanceManager.getInstance().setStartMemory(PerformParamsTool.getProcessMemory(context));

            intent = CancelDeductBaseActivity.buildIntent(context);
        }
        else {
            intent = OrderListActivity.buildIntent(context);
        }
        intent.putExtra("extra_refer", PageStore.referOrders(tab));
        Intent replace = replacePackage(intent);
        AppMethodBeat.o(204741);
        return replace;
    }

    /**
     * Both tab and type are ignored; this always returns the plain order list intent without a
     * refer extra.
     */
    @Override
    public Intent orders(Context context, int tab, int type) {
        AppMethodBeat.i(204742);
        Intent replace = replacePackage(OrderListActivity.buildIntent(context));
        AppMethodBeat.o(204742);
        return replace;
    }

    @Override
    public Intent order(Context context, long orderId, String source) {
        AppMethodBeat.i(204743);
        // A non-null routed intent skips both the refer extra and the package swap.
        Intent orderDetailIntent = TradeABRouterUtil.getOrderDetailIntent(orderId, source);
        if (orderDetailIntent != null) {
            AppMethodBeat.o(204743);
            return orderDetailIntent;
        }
        Intent replace = replacePackage(ConsignorOrderDetailActivityDynamic.buildIntent(context, orderId)
                .putExtra("extra_refer", PageStore.referOrder(orderId)));
        AppMethodBeat.o(204743);
        return replace;
    }

    @Override
    public Intent order(Context context, long orderId, int orderType, String source) {
        AppMethodBeat.i(204744);
        // Same order as the three-argument variant, with orderType and an empty fourth argument
        // passed to the router.
        Intent orderDetailIntent = TradeABRouterUtil.getOrderDetailIntent(orderId, orderType, source, "");
        if (orderDetailIntent != null) {
            AppMethodBeat.o(204744);
            return orderDetailIntent;
        }
        Intent replace = replacePackage(ConsignorOrderDetailActivityDynamic.buildIntent(context, orderId, orderType)
                .putExtra("extra_refer", PageStore.referOrder(orderId)));
        AppMethodBeat.o(204744);
        return replace;
    }

    @Override
    public Intent comment(Context context, long orderId, int commentFlag, int level, String content, int mallType) {
        AppMethodBeat.i(204745);
        Intent buildIntent = ConsignorCommentActivity.buildIntent(context, orderId, commentFlag, level, content, mallType);
        buildIntent.putExtra("extra_refer", PageStore.referComment(orderId));
        Intent replace = replacePackage(buildIntent);
        AppMethodBeat.o(204745);
        return replace;
    }

    @Override
    public Intent complainAboutTrade(Context context) {
        AppMethodBeat.i(204746);
        // Passes null as the second argument, and the refer extra comes from
        // PageStore.referComplainAboutTrade().
        Intent buildIntent = ComplainTradeActivity.buildIntent(context, null);
        buildIntent.putExtra("extra_refer", PageStore.referComplainAboutTrade());
        Intent replace = replacePackage(buildIntent);
        AppMethodBeat.o(204746);
        return replace;
    }

    @Override
    public Intent payResult(Context context, String bizType, String bizNo) {
        AppMethodBeat.i(204747);
        // Returned as built, without package rewriting.
        Intent buildPayResultIntent = PayResultActivity.buildPayResultIntent(context, bizType, bizNo);
        AppMethodBeat.o(204747);
        return buildPayResultIntent;
    }

    @Override
    public Intent payBack(Context context, String orderId, String orderUrl, String refundTip, boolean isRefund) {
        AppMethodBeat.i(204748);
        Intent buildIntent = ConsignorRefundRouterActivity.buildIntent(context, orderId, orderUrl, refundTip, isRefund);
        AppMethodBeat.o(204748);
        return buildIntent;
    }

    /**
     * Not part of the interface; it rewrites the package but adds no refer extra.
     */
    public Intent driverTracePage(Context context, long orderId, String driverId, String openId) {
        AppMethodBeat.i(204749);
        Intent buildIntent = DriverTraceActivity.buildIntent(context, orderId, driverId, openId);
        Intent r = replacePackage(buildIntent);
        AppMethodBeat.o(204749);
        return r;
    }

}
