/*
 * Routes a deposit payment result to a payresult page. It passes along the parsed order id, the
 * paying deposit amount and the page source held by CargoPayManager. A page source of 1 is cleared
 * on the manager once it has been read.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.pay.CargoPayManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.scheme.SchemeParser;

public class PayDepositResultParse implements SchemeParser {

    private static final String KEY_ORDER_ID = "orderId";
    private static final String KEY_PAYING_DEPOSIT = "payingDeposit";

    private static final String KEY_TRADE_TYPE = "tradeType";

    private static final String KEY_TRADE_CARGO_TYPE = "trade-cargo-type";

    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("PayDepositResultParse");
        long orderId=parseLong(uri.getQueryParameter(KEY_ORDER_ID),0);
        int orderAmount=parseInt(uri.getQueryParameter(KEY_PAYING_DEPOSIT),0);
        // The value is read before the reset, so a 1 is still forwarded in this link while later
        // parses see 0.
        int pageSource=CargoPayManager.get().getPageSource();
        if (pageSource==1){
            CargoPayManager.get().setPageSource(0);
        }
        // appendQueryParameter encodes each value. For example, orderId=12 with payingDeposit=500
        // and page source 1 adds orderId=12, orderAmount=500 and pageSource=1 to the link.
        Uri paramUri=Uri.parse("ymm://rn.transaction-pay/payresult?contenttype=1")
                .buildUpon()
                .appendQueryParameter("orderId",String.valueOf(orderId))
                .appendQueryParameter("orderAmount",String.valueOf(orderAmount))
                .appendQueryParameter("pageSource",String.valueOf(pageSource))
                .build();
        return Router.route(context, Uri.parse(paramUri.toString()));
    }

    /**
     * Long.valueOf throws NumberFormatException for null too, so a missing orderId falls back to
     * the default 0.
     */
    private static long parseLong(String value, long defVal) {
        long val;
        try {
            val = Long.valueOf(value).longValue();
        } catch (NumberFormatException e) {
            return defVal;
        }
        return val;
    }

    private static int parseInt(String value, int defVal) {
        int val;
        try {
            val = Integer.valueOf(value).intValue();
        } catch (NumberFormatException e) {
            return defVal;
        }
        return val;
    }

}
