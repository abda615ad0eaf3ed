/*
 * Request body for the MYBIntroService introInfo call, naming a cargo and an order by long ids
 * that the constructor fills.
 */
package com.lorvonix.biz.order.impl.common.myb;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class MYBIntroReq implements IGsonBean {
    @SerializedName("cargoId")
    public long cargoId;
    @SerializedName("orderId")
    public long orderId;


    public MYBIntroReq(long cargoId, long orderId) {
        this.cargoId = cargoId;
        this.orderId = orderId;
    }
}
