package com.lorvonix.biz.order.impl.common.mvpBase;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;

/**
 * The empty and error placeholder of the trade list pages.
 */
public class TradeXwEmptyLayout extends XwEmptyLayout {

    public TradeXwEmptyLayout(Context context) {
        super(context);
    }

    public TradeXwEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
