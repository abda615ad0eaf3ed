/*
 * Extends the common BaseResponse with an errorCode, the order number and a URL scheme for the pay
 * success page; errorCode reads 0 when absent.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer to a cashier password or withdraw submission.
 */
public class CashierPayResponse extends BaseResponse {

    @SerializedName("errorCode")
    public int errorCode;
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("paySuccessUrlScheme")
    public String paySuccessUrlScheme;
}
