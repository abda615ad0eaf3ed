/*
 * Built through one of two constructors, and the longer one reuses the shorter one through
 * this(...).
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * Asks what the comment page of an order shows: its tags, tips and options.
 */
public class CommentInitReq implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("commentId")
    public long commentId;
    @SerializedName("satisfyLevel")
    public int satisfyLevel;
    @SerializedName("pageType")
    public int pageType;

    public CommentInitReq(long orderId, int satisfyLevel, int pageType) {
        this.orderId = orderId;
        this.satisfyLevel = satisfyLevel;
        this.pageType = pageType;
    }

    /**
     * Runs the three-argument constructor first, then sets commentId. With the shorter constructor
     * commentId stays 0: new CommentInitReq(5, 3, 1) sends orderId 5, satisfyLevel 3, pageType 1
     * and commentId 0.
     */
    public CommentInitReq(long orderId, long commentId, int satisfyLevel, int pageType) {
        this(orderId, satisfyLevel, pageType);
        this.commentId = commentId;
    }
}
