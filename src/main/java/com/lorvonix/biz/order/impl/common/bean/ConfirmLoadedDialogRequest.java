/*
 * Request naming one order by its long id, which the only constructor sets once.
 */
package com.lorvonix.biz.order.impl.common.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ConfirmLoadedDialogRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;


    public ConfirmLoadedDialogRequest(long orderId) {
        this.orderId = orderId;
    }
}
