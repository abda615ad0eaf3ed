/*
 * Body of the cancel-result query: type comes from the constructor and orderId from setOrderId;
 * when the setter is skipped, orderId is sent as 0.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderCancelSuccessRequest implements IGsonBean {
    @SerializedName("type")
    public int type;
    @SerializedName("orderId")
    private long orderId;


    public OrderCancelSuccessRequest(int type) {
        this.type = type;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
