/*
 * Response bean holding a single jump schema string from the JSON key jumpSchema.
 */
package com.lorvonix.biz.order.impl.driver.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class QrPayRenderResponse implements IGsonBean {
    @SerializedName("jumpSchema")
    public String jumpSchema;
}
