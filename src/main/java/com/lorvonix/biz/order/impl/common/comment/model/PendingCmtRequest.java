/*
 * Gson request body of four numbers: before and after as longs, commentScene and count as ints,
 * each under its own key.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class PendingCmtRequest implements IGsonBean {
    @SerializedName("before")
    public long before;
    @SerializedName("after")
    public long after;
    @SerializedName("commentScene")
    public int commentScene;
    @SerializedName("count")
    public int count;
}
