/*
 * Request body for the appendEvent call; the constructor sets all three fields, and Gson writes
 * them under the keys orderId, eventType and agree.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.assignednotice;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * Records what the driver did with an assigned order's notice.
 */
public class AppendEventReq implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("eventType")
    public int eventType;
    @SerializedName("agree")
    public boolean agree;

    public AppendEventReq(long orderId, int eventType, boolean agree) {
        this.orderId = orderId;
        this.eventType = eventType;
        this.agree = agree;
    }
}
