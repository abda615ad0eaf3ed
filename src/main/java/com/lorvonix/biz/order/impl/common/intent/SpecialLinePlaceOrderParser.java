/*
 * Opens the special line order page for the cargo id in the link, where -1 marks a missing or
 * unreadable id.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.placeorder.SpecialLinePlaceOrderServiceActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class SpecialLinePlaceOrderParser implements SchemeParser {
    private static final String KEY_CARGO_ID = "cargo-id";

    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("SpecialLinePlaceOrderParser");
        // The query key is "cargo-id" with a hyphen, and any other spelling leaves the id at -1.
        long cargoId = parseLong(uri.getQueryParameter(KEY_CARGO_ID), -1);
        return OrderIntentAdapter.replacePackage(SpecialLinePlaceOrderServiceActivity.buildIntent(context, cargoId));
    }

    /**
     * Catches every Exception rather than only NumberFormatException, so any parse failure returns
     * defVal.
     */
    private long parseLong(String buildIntent, int defVal) {
        try {
            return Long.parseLong(buildIntent);
        } catch (Exception e) {
            return defVal;
        }
    }
}
