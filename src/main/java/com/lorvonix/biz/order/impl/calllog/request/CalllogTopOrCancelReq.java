/*
 * Gson request body: a cargo id plus the boolean isTop, which picks between topping and
 * cancelling.
 */
package com.lorvonix.biz.order.impl.calllog.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CalllogTopOrCancelReq implements IGsonBean {
    @SerializedName("cargoId")
    public long cargoId;
    @SerializedName("isTop")
    public boolean isTop;
}
