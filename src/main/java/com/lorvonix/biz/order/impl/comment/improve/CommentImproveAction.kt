package com.lorvonix.biz.order.impl.comment.improve

import com.lorvonix.biz.order.impl.comment.api.model.CommentNewItem

/**
 * Taps on the list of comments to improve: on an item, or on its button.
 */
interface CommentImproveAction {

    fun onItemClick(position: Int, item: CommentNewItem?)

    fun onItemBtnClick(position: Int, item: CommentNewItem?)
}
