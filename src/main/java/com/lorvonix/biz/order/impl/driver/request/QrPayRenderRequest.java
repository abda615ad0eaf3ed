/*
 * Request body holding a receipt id under the JSON key receiptId, sent as a string, not a number.
 */
package com.lorvonix.biz.order.impl.driver.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class QrPayRenderRequest implements IGsonBean {
    @SerializedName("receiptId")
    public String receiptId;


    public QrPayRenderRequest(String receiptId) {
        this.receiptId = receiptId;
    }
}
