/*
 * Driver call log request; unlike the shipper and special line versions, it sends only the message
 * id.
 */
package com.lorvonix.biz.order.impl.common.calllog;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class DriverCalllogDataRequest implements IGsonBean {
    @SerializedName("messageId")
    public String messageId;


    public DriverCalllogDataRequest(String messageId) {
        this.messageId = messageId;
    }
}
