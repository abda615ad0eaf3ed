/*
 * Sizes dot TextViews and supplies colored drawables built by SDWrapper.getCorner for load and
 * unload markers. Each size and drawable is computed on first request and kept in a field, so one
 * instance returns the same objects afterwards. The two sizing methods choose a big size when the
 * view has a background drawable and a smaller one otherwise. They rescale it when
 * ScaleDisplayUtils reports scaling, then write it as both width and height.
 */
package com.lorvonix.biz.order.impl.common.tab.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.common.tab.drawable.SDWrapper;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

public class DrawableCreateHelper {


    private static final int COLOR_LOAD = Color.parseColor("#2698F7");
    private static final int COLOR_UNLOAD = Color.parseColor("#FF5B00");

    private int mDotLittleSize;
    private int mDotBigSize;
    private Drawable mLoadFlagDrawable;
    private Drawable mUnLoadFlagDrawable;
    private Drawable mLoadDotDrawable;
    private Drawable mUnLoadDotDrawable;

    /**
     * Picks 19dp with a background and 6dp without, converted to pixels. The view must already
     * have layout params, because they are changed in place and set back.
     */
    public void setDotSize(TextView textView, boolean isHadBgDrawable) {
        int size;

        if (isHadBgDrawable) {
            size = getDotBigSize();
        } else {
            size = getDotLittleSize();
        }

        // The pixel size is turned back into dp so scaleSize can apply the scale factor, e.g. 19dp
        // becomes pixels, then 19dp again, then scaled pixels.
        if(ScaleDisplayUtils.isScaled()){
            size= ScaleDisplayUtils.scaleSize(textView.getContext(),DisplayUtils.px2dip(textView.getContext(),size));
        }

        final ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        textView.setLayoutParams(layoutParams);

    }
    /**
     * Same flow as setDotSize, except the smaller size is 14dp.
     */
    public void setLltDotSize(TextView textView, boolean isHadBgDrawable) {
        int size;

        if (isHadBgDrawable) {
            size = getDotBigSize();
        } else {
            size = getMiddleDotLittleSize();
        }

        if(ScaleDisplayUtils.isScaled()){
            size= ScaleDisplayUtils.scaleSize(textView.getContext(),DisplayUtils.px2dip(textView.getContext(),size));
        }

        final ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Zero marks the size as not yet computed, so it is computed once from the application
     * context.
     */
    private int getDotLittleSize() {
        mDotLittleSize = mDotLittleSize == 0 ? ScreenUtils.dp2px(ContextUtil.get(), 6) : mDotLittleSize;
        return mDotLittleSize;
    }

    private int getMiddleDotLittleSize(){
        // Unlike the other sizes, this value is recomputed on every call rather than kept in a
        // field.
        return ScreenUtils.dp2px(ContextUtil.get(), 14);
    }

    private int getDotBigSize() {
        mDotBigSize = mDotBigSize == 0 ? ScreenUtils.dp2px(ContextUtil.get(), 19) : mDotBigSize;
        return mDotBigSize;
    }


    public Drawable getLoadFlagDrawable() {
        // The second argument here is the fixed value 6, while the dot drawables pass
        // getDotLittleSize().
        mLoadFlagDrawable = mLoadFlagDrawable == null ? SDWrapper.getCorner(COLOR_LOAD, 6) : mLoadFlagDrawable;
        return mLoadFlagDrawable;
    }

    public Drawable getUnLoadFlagDrawable() {
        mUnLoadFlagDrawable = mUnLoadFlagDrawable == null ? SDWrapper.getCorner(COLOR_UNLOAD, 6) : mUnLoadFlagDrawable;
        return mUnLoadFlagDrawable;
    }

    public Drawable getLoadDotDrawable() {
        // Built once from the 6dp size in pixels, and shared by every later caller of this
        // instance.
        mLoadDotDrawable = mLoadDotDrawable == null ? SDWrapper.getCorner(COLOR_LOAD, getDotLittleSize()) : mLoadDotDrawable;
        return mLoadDotDrawable;
    }

    public Drawable getUnLoadDotDrawable() {
        mUnLoadDotDrawable = mUnLoadDotDrawable == null ? SDWrapper.getCorner(COLOR_UNLOAD, getDotLittleSize()) : mUnLoadDotDrawable;
        return mUnLoadDotDrawable;
    }

}
