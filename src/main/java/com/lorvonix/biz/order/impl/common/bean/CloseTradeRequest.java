/*
 * Order id request typed as a String; callers assign orderId directly.
 */
package com.lorvonix.biz.order.impl.common.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CloseTradeRequest implements IGsonBean {
    @SerializedName("orderId")
    public String orderId;
}
