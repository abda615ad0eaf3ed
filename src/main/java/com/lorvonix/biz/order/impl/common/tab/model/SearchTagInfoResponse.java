/*
 * Gson-mapped setup of the search page: a popupText, plus data holding a search hint, time tags,
 * top adverts and order-type tag groups.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.ArrayList;
import java.util.List;

public class SearchTagInfoResponse implements IGsonBean {
    @SerializedName("popupText")
    public String popupText;
    @SerializedName("data")
    public SearchData data;

    public static class SearchData implements IGsonBean {
        @SerializedName("searchHint")
        public String searchHint;
        /**
         * Each list stays null rather than empty when its key is missing, so every list needs a
         * null check.
         */
        @SerializedName("searchTagList")
        public List<SearchTimeTag> searchTagList;
        @SerializedName("topAdvertisingList")
        public List<OrderSearchAd> topAdvertisingList;
        @SerializedName("orderTypeSearchTagsList")
        public List<OrderTypeSearchTags> orderTypeSearchTagsList;
    }
}
