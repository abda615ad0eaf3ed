/*
 * Operation log body. orderId is a boxed Long, so it can be left null, unlike the primitive ids of
 * the other requests.
 */
package com.lorvonix.biz.order.impl.driver.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class RecordOperationLogRequest implements IGsonBean {
    @SerializedName("orderId")
    public Long orderId;
    @SerializedName("operationScene")
    public String operationScene;
    @SerializedName("content")
    public String content;
}
