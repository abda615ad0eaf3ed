/*
 * Thin subclass with nothing of its own: it wraps a RecyclerViewAdapter and leaves all load-more
 * behaviour to AutoMoreAdapterDecorator.
 */
package com.lorvonix.biz.order.impl.common.mvpBase;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;

/**
 * The load-more footer of the trade list pages.
 */
public class TradeAutoMoreAdapterDecorator extends AutoMoreAdapterDecorator {

    public TradeAutoMoreAdapterDecorator(RecyclerViewAdapter adapter) {
        super(adapter);
    }
}
