package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.comment.model.NewCommentInfo;

/**
 * One row of a user's comment list: a comment, or the header that holds the user's comment
 * summary.
 */
public class UserCommentItem extends CommentListItem {
    @SerializedName("itemType")
    public int itemType;
    @SerializedName("commentInfoResp")
    private NewCommentInfo commentInfoResp;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public NewCommentInfo getCommentInfoResp() {
        return commentInfoResp;
    }

    public void setCommentInfoResp(NewCommentInfo commentInfoResp) {
        this.commentInfoResp = commentInfoResp;
    }
}
