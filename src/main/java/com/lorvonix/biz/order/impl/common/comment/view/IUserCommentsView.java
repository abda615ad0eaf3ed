package com.lorvonix.biz.order.impl.common.comment.view;

import com.lorvonix.biz.order.impl.common.mvpBase.IBaseListView;
import com.lorvonix.lib.comment.model.NewCommentInfo;

/**
 * The list of comments a user received, with the user's comment summary on top.
 */
public interface IUserCommentsView extends IBaseListView {

    void showCommentsInfo(NewCommentInfo commentInfo);
}
