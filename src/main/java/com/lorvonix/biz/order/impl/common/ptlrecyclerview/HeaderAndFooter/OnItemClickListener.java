package com.lorvonix.biz.order.impl.common.ptlrecyclerview.HeaderAndFooter;

/**
 * A tap on the item at the adapter position.
 */
public interface OnItemClickListener {

    void OnItemClick(int position);
}
