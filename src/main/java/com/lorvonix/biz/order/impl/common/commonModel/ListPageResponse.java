package com.lorvonix.biz.order.impl.common.commonModel;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * One page of a list: its items, whether another page follows (hasNext of 1), and a toast the
 * page may show.
 */
public class ListPageResponse<T> extends BaseResponse {
    @SerializedName("list")
    public List<T> list;
    @SerializedName("hasNext")
    public int hasNext;
    @SerializedName("toastText")
    public String toastText;

    public boolean hasMore() {
        return hasNext == 1;
    }
}
