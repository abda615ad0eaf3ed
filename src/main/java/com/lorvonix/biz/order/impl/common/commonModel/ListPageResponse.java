package com.lorvonix.biz.order.impl.common.commonModel;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class ListPageResponse implements IGsonBean {
    @SerializedName("toastText")
    public String toastText;
    @SerializedName("list")
    public List<String> list;
    // TODO method hasMore()
}
