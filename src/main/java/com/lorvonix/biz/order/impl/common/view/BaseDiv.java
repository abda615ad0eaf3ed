/*
 * A FrameLayout base that gives subclasses shortcuts for the three visibility states, plus helpers
 * that convert dp to pixels and resolve color resources through the view's context.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.lorvonix.lib.util.DensityUtil;

public class BaseDiv extends FrameLayout {

    public BaseDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the view's layout space while hidden, unlike hide(), which uses GONE and
     * frees it.
     */
    public void stub() {
        setVisibility(View.INVISIBLE);
    }

    public int dp(int dp) {
        return DensityUtil.dip2px(getContext(), dp);
    }

    public int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }
}
