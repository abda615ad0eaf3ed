package com.lorvonix.biz.order.impl.common.utils.bridge.track;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

/**
 * Monitor logs of the trade module: which page or route ran, and whether an order action
 * succeeded or failed.
 */
public class TrackMonitorUtil {

    private static final String MODEL = "trade";

    /** Records that a page, parser or service of the trade module was entered. */
    public static void monitorBusiness(String business) {
        YmmLogger.monitorLog().info().model(MODEL).scenario("business")
                .param("name", business).enqueue();
    }

    /** Records that the order action named by elementId succeeded. */
    public static void orderSuccessMonitor(Context context, String elementId) {
        YmmLogger.monitorLog().info().model(MODEL).scenario("order_action")
                .param("element_id", elementId)
                .param("page", pageOf(context))
                .param("result", "success").enqueue();
    }

    /** Records that the order action named by elementId failed, with its code, reason and detail. */
    public static void orderFailMonitor(Context context, String elementId, int code, String reason, String detail) {
        YmmLogger.monitorLog().error().model(MODEL).scenario("order_action")
                .param("element_id", elementId)
                .param("page", pageOf(context))
                .param("result", "fail")
                .param("code", code)
                .param("reason", reason)
                .param("detail", detail).enqueue();
    }

    private static String pageOf(Context context) {
        return context == null ? "" : context.getClass().getSimpleName();
    }
}
