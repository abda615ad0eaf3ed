package com.lorvonix.biz.order.impl.common.orderlist;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.common.OrderListButtonData;
import com.lorvonix.biz.order.impl.common.orderdetail.model.BtDialogData;

/**
 * An order-list button of the loading, arrival, code-receipt and receipt steps.
 */
public class OrderListButton extends OrderListButtonData {
    /** A route opened before the button's own action. */
    @SerializedName("firstJumpRoute")
    public String firstJumpRoute;
    @SerializedName("btDialogData")
    public BtDialogData btDialogData;
}
