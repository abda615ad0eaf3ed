/*
 * Opens the QR freight collect screen with the order id, the source page and the amount from the
 * link. A missing or non-numeric orderid becomes -1 and a bad amount becomes 0.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.pay.ui.QRCodeFreightCollectActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class QRCodeFreightCollectParser implements SchemeParser {
    private static final String KEY_ORDER_ID = "orderid";
    private static final String KEY_FROM_PAGE = "fromPage";
    private static final String KEY_AMOUNT = "amount";
    @Override
    public Intent parse(Context context, Uri uri) {
        // fromPage is passed as the raw value and is null when absent.
        return OrderIntentAdapter.replacePackage(QRCodeFreightCollectActivity.buildIntent(context, parseLong(uri.getQueryParameter(KEY_ORDER_ID), -1),
                uri.getQueryParameter(KEY_FROM_PAGE), parseLong(uri.getQueryParameter(KEY_AMOUNT),0)));
    }

    /**
     * defVal is an int and is widened to long, so the defaults here are limited to int range.
     */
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
