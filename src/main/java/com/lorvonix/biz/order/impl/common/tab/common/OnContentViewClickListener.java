package com.lorvonix.biz.order.impl.common.tab.common;

import android.view.View;

/**
 * A tap on a view of the list item at position.
 */
public interface OnContentViewClickListener {

    void onClick(View view, int position, long id);
}
