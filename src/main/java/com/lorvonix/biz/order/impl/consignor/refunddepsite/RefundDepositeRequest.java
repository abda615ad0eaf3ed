/*
 * Request body naming one order by its numeric id, sent under the key orderId.
 */
package com.lorvonix.biz.order.impl.consignor.refunddepsite;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class RefundDepositeRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
}
