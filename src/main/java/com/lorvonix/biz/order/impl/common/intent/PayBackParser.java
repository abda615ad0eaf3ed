/*
 * Builds the pay-back Intent from orderId, payBackType, opensource and isCanCancelOrder. Without
 * an order id it returns no Intent, and otherwise it passes the adapter's Intent through
 * replacePackage.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.scheme.SchemeParser;

public class PayBackParser implements SchemeParser {
    private static final String OPENSOURCE = "opensource";

    private static final String PARAMS_ORDER_ID = "orderId";
    private static final String PARAMS_TYPE = "payBackType";
    private static final String PARAMS_CAN_CANCEL = "isCanCancelOrder";

    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("PayBackParser");
        String payBackType = uri.getQueryParameter(PARAMS_TYPE);
        String orderId = uri.getQueryParameter(PARAMS_ORDER_ID);
        String openCource = uri.getQueryParameter(OPENSOURCE);
        // Android's getBooleanQueryParameter treats "false" and "0" as false and any other present
        // value as true, and falls back to false when the key is absent.
        boolean isCanCancel = uri.getBooleanQueryParameter(PARAMS_CAN_CANCEL, false);
        // The check runs after the other values are read, so an empty or missing orderId yields
        // null without calling the adapter.
        if(TextUtils.isEmpty(orderId)) {
            return null;
        }
        return OrderIntentAdapter.replacePackage(
                OrderIntentAdapter.get().payBack(context, payBackType, orderId, openCource, isCanCancel));
    }
}
