/*
 * Reads the cargo and order ids from the URI, builds the intro dialog activity intent for them,
 * and retargets it to the plugin package.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.myb.MYBIntroDialogActivity;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.scheme.SchemeParser;

public class MYBIntroParser implements SchemeParser {
    private static final String KEY_CARGO_ID = "cargoid";
    private static final String KEY_ORDER_ID = "orderid";
    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("MYBIntroParser");
        // Each id defaults to 0 on its own, so "cargoid=12&orderid=x" gives cargoId 12 and orderId
        // 0.
        long cargoId = parseLong(uri.getQueryParameter(KEY_CARGO_ID), 0);
        long orderId = parseLong(uri.getQueryParameter(KEY_ORDER_ID), 0);
        Intent intent = MYBIntroDialogActivity.buildIntent(context, cargoId, orderId);
        return OrderIntentAdapter.replacePackage(intent);
    }

    /**
     * Long.valueOf throws NumberFormatException for null or malformed text, and the catch turns
     * that into def.
     */
    private static long parseLong(String s, long def) {
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
