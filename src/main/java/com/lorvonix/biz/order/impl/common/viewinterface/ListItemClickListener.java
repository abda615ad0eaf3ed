package com.lorvonix.biz.order.impl.common.viewinterface;

/**
 * A tap on the list item holding data at position.
 */
public interface ListItemClickListener<T> {

    void onClick(T data, int position);
}
