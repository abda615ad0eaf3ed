/*
 * Startup entry that initializes the order-cancel push handler first, then the new-order
 * notification service, both with the same context.
 */
package com.lorvonix.biz.order.impl.common.push.lc;

import android.content.Context;

public class OrderLCRegister {
    public static void register(Context ctx) {
        OrderCancelNotificationServiceImpl.getInstance().init(ctx);
        NewOrderNotificationServiceImpl.getInstance().init(ctx);
    }
}
