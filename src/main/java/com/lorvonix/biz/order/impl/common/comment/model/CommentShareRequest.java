/*
 * Share request naming one comment; commentId is a String here, unlike the long id of
 * ChangeScoreCommentReq.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CommentShareRequest implements IGsonBean {
    @SerializedName("commentId")
    public String commentId;


    public CommentShareRequest(String commentId) {
        this.commentId = commentId;
    }
}
