/*
 * Opens the QR payment screen with the order id kept as a string and the pay amount parsed as a
 * long, defaulting to 0.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.pay.ui.QRCodeToPayActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class QRCodeParser implements SchemeParser {
    private static final String KEY_ORDER_ID = "orderid";
    private static final String KEY_PAY_AMOUNT = "payAmount";
    @Override
    public Intent parse(Context context, Uri uri) {

        // orderid is not parsed or checked, so it may be null or non-numeric.
        String orderId = uri.getQueryParameter(KEY_ORDER_ID);
        long payAmount = parseLong(uri.getQueryParameter(KEY_PAY_AMOUNT),0);

        return OrderIntentAdapter.replacePackage(QRCodeToPayActivity.buildIntent(context,orderId,payAmount));
    }

    private static long parseLong(String value, int defVal) {
        long val;
        try {
            val = Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defVal;
        }
        return val;
    }
}
