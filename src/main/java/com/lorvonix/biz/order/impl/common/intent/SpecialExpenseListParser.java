/*
 * Builds the expense list Intent from the raw orderId and opensource strings, after logging
 * through TrackMonitorUtil, and applies replacePackage.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.special.ExpenseListActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class SpecialExpenseListParser implements SchemeParser {
    private static final String KEY_ORDER_ID = "orderId";
    private static final String KEY_OPEN_SOURCE = "opensource";
    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("SpecialExpenseListParser");
        // No parsing or checks are done, so either argument may be null when its key is absent.
        return OrderIntentAdapter.replacePackage(ExpenseListActivity.buildIntent(context, uri.getQueryParameter(KEY_ORDER_ID),
                uri.getQueryParameter(KEY_OPEN_SOURCE)));
    }
}
