/*
 * Gson-mapped search time tag holding a title, a defaultShown flag, start and end timestamps, and
 * an offset paired with its offsetType.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SearchTimeTag implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("defaultShown")
    public boolean defaultShown;
    @SerializedName("startTimeStamp")
    public long startTimeStamp;
    @SerializedName("offsetType")
    public int offsetType;
    @SerializedName("offset")
    public int offset;
    @SerializedName("endTimeStamp")
    public long endTimeStamp;
}
