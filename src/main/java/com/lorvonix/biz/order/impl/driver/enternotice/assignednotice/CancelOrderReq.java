/*
 * Request body for the cancalOrder call of AssignedNoticeService; the constructor fills all three
 * fields, so the order id, reason type and reason text are sent together.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.assignednotice;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * The driver declines an order assigned to him, with the reason.
 */
public class CancelOrderReq implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("reasonType")
    public int reasonType;
    @SerializedName("reason")
    public String reason;

    public CancelOrderReq(long orderId, int reasonType, String reason) {
        this.orderId = orderId;
        this.reasonType = reasonType;
        this.reason = reason;
    }
}
