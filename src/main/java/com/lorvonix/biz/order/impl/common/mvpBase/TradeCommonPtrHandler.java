package com.lorvonix.biz.order.impl.common.mvpBase;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler;

/**
 * Refresh handler of a TradeCommonSwipeRefreshLayout; the page says what a pull does.
 */
public abstract class TradeCommonPtrHandler extends CommonPtrHandler {

    public TradeCommonPtrHandler(TradeCommonSwipeRefreshLayout layout) {
        super(layout);
    }
}
