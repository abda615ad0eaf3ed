/*
 * Request body for getFamiliarOrderList with a user id, page size and trade time. The ids are
 * boxed Longs, so unset ones stay null rather than 0, while pageSize defaults to 0.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class FamiliarOrderRequest implements IGsonBean {
    @SerializedName("userId")
    private Long userId;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("tradeTime")
    private Long tradeTime;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTradeTime(Long tradeTime) {
        this.tradeTime = tradeTime;
    }
}
