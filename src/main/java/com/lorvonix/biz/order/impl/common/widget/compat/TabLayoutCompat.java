/*
 * A TabLayout that adds nothing of its own: both constructors pass straight to the superclass, so
 * it behaves exactly as a plain TabLayout.
 */
package com.lorvonix.biz.order.impl.common.widget.compat;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab bar of the trade pages.
 */
public class TabLayoutCompat extends TabLayout {

    public TabLayoutCompat(Context context) {
        super(context);
    }

    public TabLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
