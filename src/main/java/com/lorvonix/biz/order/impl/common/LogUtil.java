/*
 * Sends a tap event for the IM entrance on the "im" page with element id "entrance", carrying the
 * source, order id and status.
 */
package com.lorvonix.biz.order.impl.common;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.HashMap;
import java.util.Map;

public class LogUtil {

    public static void reportIMEntrance(String from, String orderId, String status, String disableReason) {
        AppMethodBeat.i(200542);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from", from);
        paramsMap.put("order_id", orderId);
        paramsMap.put("status", status);
        // disableReason is added only when non-empty; the other three keys are always sent, even
        // with null values.
        if (!TextUtils.isEmpty(disableReason)) {
            paramsMap.put("disableReason", disableReason);
        }
        // The builder chain ends with enqueue, so the event is queued for sending, not sent on
        // this thread.
        CommonLogBuilder logBuilder = YmmLogger.commonLog().page("im");
                logBuilder.elementId("entrance")
                .tap()
                .param(paramsMap)
                .enqueue();
        AppMethodBeat.o(200542);
    }

}
