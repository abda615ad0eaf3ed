/*
 * Each request reports through CommentPresenter.CommentCallback instead of returning a value, and
 * each takes a Context.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;

/**
 * The requests of the comment page.
 */
public interface ICommentModel {

    /**
     * The parameters match CommentInitReq's three-argument constructor, which carries no
     * commentId.
     */
    void initComment(Context context, long orderId, int satisfyLevel, int pageType, CommentPresenter.CommentCallback callback);

    void submitComment(Context context, CommentRequest request, CommentPresenter.CommentCallback callback);

    void sendPoints(Context context, long orderId, CommentPresenter.CommentCallback callback);
}
