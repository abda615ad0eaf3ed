/*
 * Passes the traceid, cargoid and orderid query values to ConsignorCargoIntentBuilder as raw
 * strings, each possibly null, and returns its contact-customer Intent.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.consignor.intent.ConsignorCargoIntentBuilder;
import com.lorvonix.lib.scheme.SchemeParser;

public class ContactCustomerParser implements SchemeParser {

    public static final String KEY_TRACE_ID = "traceid";
    public static final String KEY_CARGO_ID = "cargoid";
    public static final String KEY_ORDER_ID = "orderid";

    @Override
    public Intent parse(Context context, Uri uri) {
        // Keys are matched exactly in lower case; a parameter named traceId would not be read.
        String traceId = uri.getQueryParameter(KEY_TRACE_ID);
        String cargoId = uri.getQueryParameter(KEY_CARGO_ID);
        String orderId = uri.getQueryParameter(KEY_ORDER_ID);
        return ConsignorCargoIntentBuilder.get().cargoContactCustomer(context, traceId, cargoId, orderId);
    }
}
