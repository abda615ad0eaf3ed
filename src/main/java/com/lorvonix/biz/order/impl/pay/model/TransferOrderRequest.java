/*
 * Page query of transfer orders for one transfer user; pageNo and pageSize pick the page, and all
 * three read 0 when unset.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class TransferOrderRequest implements IGsonBean {

    @SerializedName("pageNo")
    public int pageNo;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("transferUserId")
    public long transferUserId;
}
