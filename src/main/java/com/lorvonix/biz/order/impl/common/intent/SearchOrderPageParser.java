/*
 * Opens the order list search page with the source query value, which defaults to 0 when missing
 * or non-numeric.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.tab.search.OrderListSearchActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class SearchOrderPageParser implements SchemeParser {

    @Override
    public Intent parse(Context context, Uri uri) {
        // Both null and non-numeric values hit NumberFormatException in parseInt and give 0.
        return OrderIntentAdapter.replacePackage(OrderListSearchActivity.buildIntent(context, parseInt(uri.getQueryParameter("source"), 0)));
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
