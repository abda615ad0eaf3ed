package com.lorvonix.biz.order.impl.common.comment.ui.interfaces;

/**
 * Asks a comment list to reload.
 */
public interface CommentListRefresh {

    void refresh();
}
