package com.lorvonix.biz.order.impl.common.tab.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SearchTagInfoResponse implements IGsonBean {
    @SerializedName("popupText")
    public String popupText;
    @SerializedName("data")
    public SearchData data;

    public static class SearchData implements IGsonBean {
    }
}
