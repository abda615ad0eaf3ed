package com.lorvonix.biz.order.impl.common.tab.drawable;

import android.graphics.drawable.Drawable;

/**
 * Builds a drawable step by step; fetch returns the result.
 */
public abstract class DrawableFetcher {

    public abstract Drawable fetch();
}
