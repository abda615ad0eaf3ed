/*
 * Builds the intents that open the driver's order detail screen. Overriding one method makes the
 * inherited screen use the driver detail type instead of its own.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lorvonix.biz.order.impl.common.orderdetail.presenter.OrderDetailPresenterDynamic;
import com.lorvonix.biz.order.impl.consignor.orderdetail.ui.activity.ConsignorOrderDetailActivityDynamic;

/**
 * The driver's order detail: the same cards as the shipper's, loaded from the driver's side.
 */
public class DriverOrderDetailActivityDynamic extends ConsignorOrderDetailActivityDynamic {

    /**
     * Uses view type 0.
     */
    public static Intent buildIntent(Context context, long orderId) {
        return buildIntent(context, orderId, 0);
    }

    /**
     * The order id goes under KEY_ORDER_ID and the view type under KEY_ORDER_TYPE.
     */
    public static Intent buildIntent(Context context, long orderId, int viewType) {
        Intent intent = new Intent(context, DriverOrderDetailActivityDynamic.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_TYPE, viewType);
        return intent;
    }

    /**
     * Returns the presenter's driver detail type in place of the parent's value.
     */
    @Override
    protected int getOrderDetailType() {
        return OrderDetailPresenterDynamic.TYPE_DRIVER_ORDER_DETAIL;
    }
}
