/*
 * Builds the order list Intent from the status and order_type query values, with both defaulting
 * to -1 when missing or non-numeric.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.scheme.SchemeParser;

public class OrdersParser implements SchemeParser {
    private static final String KEY_ORDER_TYPE = "order_type";

    private static final String KEY_STATUS = "status";

    @Override
    public Intent parse(Context context, Uri uri) {
        int status = parseInt(uri.getQueryParameter(KEY_STATUS), -1);
        int orderType = parseInt(uri.getQueryParameter(KEY_ORDER_TYPE), -1);
        // -1 stands for "no order type", and in that case the adapter overload without a type
        // argument is used.
        if (orderType != -1) {
            return OrderIntentAdapter.get().orders(context, status, orderType);
        } else {
            return OrderIntentAdapter.get().orders(context, status);
        }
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
}
