/*
 * Subclass with no behaviour of its own; both constructors pass straight through to
 * CommonSwipeRefreshLayout.
 */
package com.lorvonix.biz.order.impl.common.mvpBase;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

/**
 * The pull-to-refresh layout of the trade list pages.
 */
public class TradeCommonSwipeRefreshLayout extends CommonSwipeRefreshLayout {

    public TradeCommonSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * The context-and-attributes form is the one Android calls when the layout is inflated from
     * XML.
     */
    public TradeCommonSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
