/*
 * Request body for getOrderDownPaymentRefund: order id, refund amount, reason type with its
 * description, and an isCancel flag, all set through setters. Unset ints go out as 0 and an unset
 * description stays null. isCancel is an int, not a boolean, so it is sent as a number.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class PartOrderRefundRequest implements IGsonBean {
    @SerializedName("orderId")
    private long orderId;
    @SerializedName("refundAmount")
    private int refundAmount;
    @SerializedName("refundReasonType")
    private int refundReasonType;
    @SerializedName("refundReasonDesc")
    private String refundReasonDesc;
    @SerializedName("isCancel")
    private int isCancel;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundReasonType(int refundReasonType) {
        this.refundReasonType = refundReasonType;
    }

    public void setRefundReasonDesc(String refundReasonDesc) {
        this.refundReasonDesc = refundReasonDesc;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }
}
