package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intents of the order pages; the driver and the consignor side each have their own
 * builder, and OrderIntentAdapter hands out the one of the current app.
 */
public interface OrderIntentBuilder {

    Intent orders(Context context, int type);

    Intent orders(Context context, int type, int subType);

    Intent order(Context context, long orderId, String refer);

    Intent order(Context context, long orderId, int viewType, String refer);

    Intent comment(Context context, long orderId, int estimateId, int estimate, String estimateContent, int estimateSource);

    Intent complainAboutTrade(Context context);

    Intent payBack(Context context, String orderNo, String payAmount, String reason, boolean isBalance);

    Intent payResult(Context context, String payId, String bizCode);
}
