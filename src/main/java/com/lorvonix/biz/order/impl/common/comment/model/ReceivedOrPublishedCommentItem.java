/*
 * Gson bean for one comment entry: strings such as a detail schema, image links, cargo and user
 * names and the two cities, two ReceivedOrPublishedCommentInfo blocks under receiveCommentInfo and
 * publishCommentInfo, and two long times. A key the JSON lacks leaves its field at the Java
 * default, null for objects and 0 for the longs, so readers must check before use.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ReceivedOrPublishedCommentItem implements IGsonBean {
    @SerializedName("viewCommentDetailSchema")
    public String viewCommentDetailSchema;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("cargoName")
    public String cargoName;
    @SerializedName("username")
    public String username;
    @SerializedName("startCity")
    public String startCity;
    @SerializedName("endCity")
    public String endCity;
    @SerializedName("commentAppTypeImageUrl")
    public String commentAppTypeImageUrl;
    @SerializedName("receiveCommentInfo")
    public ReceivedOrPublishedCommentInfo receiveCommentInfo;
    @SerializedName("publishCommentInfo")
    public ReceivedOrPublishedCommentInfo publishCommentInfo;
    @SerializedName("commentTime")
    public long commentTime;
    @SerializedName("showStatus")
    public String showStatus;
    @SerializedName("createTime")
    public long createTime;
}
