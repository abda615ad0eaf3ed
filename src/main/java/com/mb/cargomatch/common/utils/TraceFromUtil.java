/*
 * Maps the current page and clicked position to a trace-source label for tracking. It also
 * rewrites the subscribe-hall label according to the subscription message.
 */
package com.mb.cargomatch.common.utils;

import android.text.TextUtils;

import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class TraceFromUtil {

    /**
     * 获取traceFrom
     *
     * @param currentPageName 当前页面key
     * @param position        点击的位置
     * @return traceFrom
     */
    public static String getTraceFrom(String currentPageName, String position) {
        // Every branch overwrites this initial value, and unmatched pages end with "" and so
        // return currentPageName unchanged. E.g. ("cargolist", "surroundings") gives
        // "nearby_cargolist". ("cargolist", "other") gives "cargolist" back only because that is
        // the page name.
        String traceFrom = "cargolist";
        if ("cargolist".equals(currentPageName)
                && "start_city".equals(position)) {
            traceFrom = "cargolist";
        } else if ("cargolist".equals(currentPageName)
                && "surroundings".equals(position)) {
            traceFrom = "nearby_cargolist";
        } else if ("subscribe_cargolist".equals(currentPageName)
                && "start_city".equals(position)) {
            traceFrom = "subscribe_cargolist";
        } else if ("subscribe_cargolist".equals(
                currentPageName) && "surroundings".equals(position)) {
            traceFrom = "subscribe_nearby_cargolist";
        } else if ("cargo_detail_new".equals(currentPageName)) {
            traceFrom = "cargoDetail_recommend";
        } else if ("callRecord".equals(currentPageName)) {
            traceFrom = "call_log";
        } else {
            traceFrom = "";
        }

        if (!TextUtils.isEmpty(traceFrom)) {
            currentPageName = traceFrom;
        }
        Ymmlog.i("traceFrom-getTraceFrom", currentPageName);
        return currentPageName;
    }

    /**
     * 预处理
     *
     * @param traceFrom
     * @param subscribeMessage
     */
    public static String preHandle(String traceFrom, SubscribeMessage subscribeMessage) {
        // Only "subscribe_hall" with a non-null message is changed: accurate messages map to
        // "subcribe_recommend_1" and others to "subcribe_recommend". Every other input returns as
        // given.
        if ("subscribe_hall".equals(traceFrom)
                && subscribeMessage != null) {
            if (subscribeMessage.isAccuracy) {
                traceFrom = "subcribe_recommend_1";
            } else {
                traceFrom = "subcribe_recommend";
            }
        }
        return traceFrom;
    }
}
