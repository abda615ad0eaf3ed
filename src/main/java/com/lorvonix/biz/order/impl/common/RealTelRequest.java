/*
 * Body of makeOrderCall in OrderCommonService; the constructor sets both fields once, and they are
 * sent under their keys.
 */
package com.lorvonix.biz.order.impl.common;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class RealTelRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("terminal")
    public String terminal;


    public RealTelRequest(long orderId, String terminal) {
        this.orderId = orderId;
        this.terminal = terminal;
    }
}
