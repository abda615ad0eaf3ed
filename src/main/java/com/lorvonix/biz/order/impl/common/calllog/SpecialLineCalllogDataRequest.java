/*
 * Call log request of the special line; it pairs the message id with the caller's phone under the
 * callerPhone key rather than telNo.
 */
package com.lorvonix.biz.order.impl.common.calllog;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SpecialLineCalllogDataRequest implements IGsonBean {
    @SerializedName("messageId")
    public String messageId;
    @SerializedName("callerPhone")
    public String callerPhone;


    public SpecialLineCalllogDataRequest(String messageId, String callerPhone) {
        this.messageId = messageId;
        this.callerPhone = callerPhone;
    }
}
