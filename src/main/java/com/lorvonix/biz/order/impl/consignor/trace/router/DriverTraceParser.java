/*
 * Turns a scheme URI into an Intent for the consignor's driver-trace page. It records a business
 * monitor event, reads the order id, truck number and refer-spm query parameters into instance
 * fields, and passes them to ConsignorOrderIntentBuilder.
 */
package com.lorvonix.biz.order.impl.consignor.trace.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.intent.ConsignorOrderIntentBuilder;
import com.lorvonix.lib.scheme.SchemeParser;

public class DriverTraceParser implements SchemeParser {

    private static final String KEY_ORDER_ID = "orderid";

    private long orderId;
    private String truckNumber;
    private String amhReferSpm;

    @Override
    public Intent parse(Context context, Uri uri) {
        try {
            TrackMonitorUtil.monitorBusiness("DriverTraceParser");
            // Long.parseLong throws NumberFormatException when orderid is missing or non-numeric,
            // for example abc. The catch then sets orderId to 0, and the intent is still built.
            orderId = Long.parseLong(uri.getQueryParameter(KEY_ORDER_ID));
            truckNumber = uri.getQueryParameter("truckNumber");
            amhReferSpm = uri.getQueryParameter("amh-refer-spm");
        } catch (Exception e) {
            orderId = 0;
        }
        return ConsignorOrderIntentBuilder.get().driverTracePage(context, orderId, truckNumber, amhReferSpm);
    }
}
