/*
 * Gson bean read from JSON: two CommentMenuItem entries under call and shortMsg, plus one string
 * under cancel.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ImproveCommentBottomDialog implements IGsonBean {
    @SerializedName("call")
    public CommentMenuItem call;
    @SerializedName("shortMsg")
    public CommentMenuItem shortMsg;
    @SerializedName("cancel")
    public String cancel;
}
