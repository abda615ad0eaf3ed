/*
 * Answer of getCommentNum. It holds comment counts, help and complaint links, and a banner built
 * from the same OrderBanner model as the order counts.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.lorvonix.biz.order.impl.common.tab.model.OrderBanner;
import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class CommentTabNumResp extends BaseResponse {
    @SerializedName("badCommentNum")
    public int badCommentNum;
    @SerializedName("middleCmtCanComplaintNum")
    public int middleCmtCanComplaintNum;
    @SerializedName("complaintUrl")
    public String complaintUrl;
    @SerializedName("commentDesUrl")
    public String commentDesUrl;
    @SerializedName("customerServiceUrl")
    public String customerServiceUrl;
    /**
     * The key mPendingComentCount must match the server's spelling exactly, or the count stays 0.
     */
    @SerializedName("mPendingComentCount")
    public int mPendingComentCount;
    @SerializedName("banner")
    public OrderBanner banner;
}
