/*
 * Gson-serialized body of an order list search: the paging bounds before and after, a count, three
 * int type fields, a search key, an in-transit-only flag and a list of search tag types.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import com.mb.lib.network.response.IGsonBean;

public class SearchOrderListRequest implements IGsonBean {
    /**
     * Primitive fields left unset still go out, as 0 or false.
     */
    @SerializedName("before")
    public long before;
    @SerializedName("after")
    public long after;
    @SerializedName("count")
    public int count;
    @SerializedName("type")
    public int type;
    @SerializedName("orderType")
    public int orderType;
    @SerializedName("reqSource")
    public int reqSource;
    @SerializedName("key")
    public String key;
    @SerializedName("onlySearchInTransit")
    public boolean onlySearchInTransit;
    @SerializedName("searchTagsType")
    public ArrayList<Integer> searchTagsType;
}
