/*
 * Maps page and region keys to the trace-from label used for cargo events, and refines the
 * subscribe hall label by card type. getTraceFrom falls back to the caller's pageKey whenever no
 * mapping applies, so unknown pages pass through unchanged.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class TraceFromUtil {

    public static String getTraceFrom(String pageKey, String regionKey) {
        AppMethodBeat.i(230378);
        String traceFrom;
        // Example: ("cargolist", "surroundings") gives "nearby_cargolist". The last two rules
        // ignore regionKey, so ("callRecord", anything) gives "call_log".
        if ("cargolist".equals(pageKey) && "start_city".equals(regionKey)) {
            traceFrom = "cargolist";
        } else if ("cargolist".equals(pageKey) && "surroundings".equals(regionKey)) {
            traceFrom = "nearby_cargolist";
        } else if ("subscribe_cargolist".equals(pageKey) && "start_city".equals(regionKey)) {
            traceFrom = "subscribe_cargolist";
        } else if ("subscribe_cargolist".equals(pageKey) && "surroundings".equals(regionKey)) {
            traceFrom = "subscribe_nearby_cargolist";
        } else if ("cargo_detail_new".equals(pageKey)) {
            traceFrom = "cargoDetail_recommend";
        } else if ("callRecord".equals(pageKey)) {
            traceFrom = "call_log";
        } else {
            traceFrom = "";
        }

        // An empty result means no rule matched, so the original pageKey is returned. ("home",
        // "x") returns "home", and a null pageKey returns null.
        if (!TextUtils.isEmpty(traceFrom)) pageKey = traceFrom;
        Ymmlog.i("traceFrom-getTraceFrom", pageKey);
        AppMethodBeat.o(230378);
        return pageKey;
    }

    public static String preHandle(String traceFrom, SubscribeMessage item) {
        AppMethodBeat.i(230379);
        // Only "subscribe_hall" with a non-null item is refined. A broadcast card takes priority
        // over isAccuracy, and any other traceFrom is returned untouched.
        if ("subscribe_hall".equals(traceFrom) && item != null) {
            if (item.isBroadcastCard()) {
                String traceFrom1 = "subcribe_listen";
                AppMethodBeat.o(230379);
                return traceFrom1;
            } else if (item.isAccuracy) {
                String traceFrom1 = "subcribe_recommend_1";
                AppMethodBeat.o(230379);
                return traceFrom1;
            } else {
                String traceFrom1 = "subcribe_recommend";
                AppMethodBeat.o(230379);
                return traceFrom1;
            }
        }
        AppMethodBeat.o(230379);
        return traceFrom;
    }
}
