/*
 * Opens the order picture screen from an uploadpic link. cargoid, waybillid and orderid are parsed
 * as longs, defaulting to 0 when missing or invalid, and clientTradeType is parsed as an Integer
 * defaulting to -1. The resulting Intent's package is then rewritten through OrderIntentAdapter.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.uploadpic.ui.OrderPictureShowActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class UploadPicParser implements SchemeParser {

    private static final String KEY_CARGO_ID = "cargoid";
    private static final String KEY_WAYBILL_ID = "waybillid";
    private static final String KEY_ORDER_ID = "orderid";
    private static final String KEY_CLIENT_TRADE_TYPE = "clientTradeType";


    @Override
    public Intent parse(Context context, Uri uri) {
        // Nothing here catches exceptions, so a failure inside createIntent or replacePackage
        // propagates to the caller.
        Intent intent = OrderIntentAdapter.replacePackage(OrderPictureShowActivity.createIntent(
                context,
                parseLong(uri.getQueryParameter(KEY_CARGO_ID), 0),
                parseLong(uri.getQueryParameter(KEY_WAYBILL_ID), 0),
                parseLong(uri.getQueryParameter(KEY_ORDER_ID), 0),
                parseInteger(uri.getQueryParameter(KEY_CLIENT_TRADE_TYPE), -1)));
        return intent;
    }

    private static long parseLong(String str, long defaultValue) {
        try {
            return Long.valueOf(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Catches any Exception, not only NumberFormatException, and boxes the int default; for
     * example clientTradeType=abc gives -1.
     */
    private static Integer parseInteger(String str, int defaultValue) {
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
