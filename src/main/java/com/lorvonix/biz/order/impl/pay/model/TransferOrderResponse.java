/*
 * One page of transfer orders. hasMore is private and read through hasMore(), which works because
 * Gson fills private fields by reflection.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class TransferOrderResponse implements IGsonBean {

    @SerializedName("transferOrderVOList")
    public List<TransferOrderVOInfo> transferOrderVOList;
    @SerializedName("hasMore")
    private boolean hasMore;

    public boolean hasMore() {
        return hasMore;
    }
}
