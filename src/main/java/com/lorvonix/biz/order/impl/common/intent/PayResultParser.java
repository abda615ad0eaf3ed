/*
 * Builds the payment result Intent from orderId and vipcard_type, and returns null when orderId is
 * empty or missing.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.scheme.SchemeParser;

public class PayResultParser implements SchemeParser {

    private static final String PARAMS_ORDER_ID = "orderId";
    private static final String PARAMS_CARD_TYPE = "vipcard_type";

    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("PayResultParser");
        String orderId = uri.getQueryParameter(PARAMS_ORDER_ID);
        String card_type = uri.getQueryParameter(PARAMS_CARD_TYPE);
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }

        // card_type may be null here, because only orderId is checked.
        return OrderIntentAdapter.replacePackage(OrderIntentAdapter.get().payResult(context, orderId, card_type));
    }
}
