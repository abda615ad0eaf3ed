/*
 * Paged request body: pageNo and pageSize pick the page, and sourceOrderId names the order as a
 * long; all three are set through the constructor.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class FamiliarTraceRequest implements IGsonBean {
    @SerializedName("pageNo")
    public int pageNo;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("sourceOrderId")
    public long sourceOrderId;


    public FamiliarTraceRequest(int pageNo, int pageSize, long sourceOrderId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sourceOrderId = sourceOrderId;
    }
}
