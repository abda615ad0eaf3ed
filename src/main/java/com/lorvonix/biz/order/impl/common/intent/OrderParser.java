/*
 * Turns an order link into an Intent by choosing one of three routes. It reads the query into
 * instance fields, and parse then uses those fields to pick the route. A link with filter=1 goes
 * to the trade detail transfer when biztype is present or sourcetype is "notify", and otherwise to
 * the order adapter. Any other link is routed through the common trade service.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.order.impl.common.utils.TradeABRouterUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.scheme.SchemeParser;

import java.net.URLEncoder;

/**
 * Every field is overwritten near the start of each parse call and read later in that same call,
 * so the values only mean something between the two.
 */
public class OrderParser implements SchemeParser {
    private int bizType;
    private int openSource;
    private String mQueryParmStr;
    private long orderId;
    private String newOrderId;
    private String sourcetype;

    private static final String KEY_ORDER_ID = "id";
    private static final String OPENSOURCE = "openSource";
    private String traceFrom;

    @Override
    public Intent parse(Context context, Uri uri) {

        try {
            TrackMonitorUtil.monitorBusiness("OrderParser");
            mQueryParmStr = uri.getQuery();
            newOrderId = uri.getQueryParameter(KEY_ORDER_ID);
            try {
                // Long.parseLong throws NumberFormatException for a null id as well as a
                // non-numeric one, so "id=abc" gives orderId 0 while newOrderId keeps "abc" for
                // the transfer route.
                orderId = Long.parseLong(newOrderId);
            } catch (NumberFormatException e) {
                orderId = 0;
                Ymmlog.e("OrderParser", e.getMessage());
            }
            if (uri.getQueryParameter(OPENSOURCE) != null) {
                openSource = parseInt(uri.getQueryParameter(OPENSOURCE), 0);
            } else {
                openSource = 0;
            }

            // A missing biztype gives -1, but a present non-numeric one such as "biztype=x" gives
            // 0, which passes the bizType > -1 test below.
            if (uri.getQueryParameter("biztype") != null) {
                bizType = parseInt(uri.getQueryParameter("biztype"), 0);
            } else {
                bizType = -1;
            }
            sourcetype = uri.getQueryParameter("sourcetype");
            if (!TextUtils.isEmpty(uri.getQueryParameter("traceFrom"))) {
                traceFrom = uri.getQueryParameter("traceFrom");
            } else {
                traceFrom = "";
            }
        } catch (Exception e) {
            orderId = 0;
            Ymmlog.e("OrderParser",e.getMessage());
        }

        // needFilter is true only when filter parses to exactly 1, so an absent, non-numeric or
        // other value such as filter=2 takes the common-service route.
        if (!needFilter(uri)) {
            // Unfiltered links go through the common trade service, carrying the original link as redirect
            return Router.route(context, Uri.parse("ymm://trade/common-service?type=3&orderId=" + orderId
                    + "&redirectUrl=" + URLEncoder.encode(uri.toString())));
        }
        // The transfer route gets the raw id string newOrderId, while the adapter route below gets
        // the parsed orderId, which can be 0.
        if (bizType > -1 || "notify".equals(sourcetype)) {
            return TradeABRouterUtil.transferOrderDetail(newOrderId, bizType, openSource, sourcetype,
                    mQueryParmStr);
        }
        return OrderIntentAdapter.get().order(context, orderId, openSource,
                mQueryParmStr);
    }


    private static int parseInt(String value, int defVal) {
        int val;
        try {
            val = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defVal;
        }

        return val;
    }

    /**
     * Returns true only for filter=1. Null is checked first so that an absent parameter returns
     * false directly.
     */
    private boolean needFilter(Uri uri) {
        if (uri.getQueryParameter("filter") == null) {
            return false;
        }
        if (1 == parseInt(uri.getQueryParameter("filter"), 0)) {
            return true;
        }
        return false;
    }
}
