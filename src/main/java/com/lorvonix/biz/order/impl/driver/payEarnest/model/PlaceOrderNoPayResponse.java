/*
 * Response to placing an order without payment: BaseResponse plus an order id and a success jump
 * URL.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class PlaceOrderNoPayResponse extends BaseResponse {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("successJumpUrl")
    public String successJumpUrl;
}
