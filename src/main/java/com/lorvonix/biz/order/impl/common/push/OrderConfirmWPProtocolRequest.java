/*
 * A request body built in one step by its constructor; Gson writes the two long ids and the two
 * int codes under their annotated keys.
 */
package com.lorvonix.biz.order.impl.common.push;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * Confirms or declines the white-pay protocol of an order.
 */
public class OrderConfirmWPProtocolRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("itemId")
    public long itemId;
    @SerializedName("payTimeType")
    public int payTimeType;
    /** 1 agreed, 2 not agreed. */
    @SerializedName("agreeFlag")
    public int agreeFlag;

    /**
     * Every field is set here, so none is left at its default value.
     */
    public OrderConfirmWPProtocolRequest(long orderId, long itemId, int payTimeType, int agreeFlag) {
        this.orderId = orderId;
        this.itemId = itemId;
        this.payTimeType = payTimeType;
        this.agreeFlag = agreeFlag;
    }
}
