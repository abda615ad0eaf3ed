/*
 * Wraps a platform PopupWindow whose size is fixed when it is built: the builder collects the
 * content view, an optional width and height, and one touch flag, then create() measures the view
 * and builds the window. Every other method passes straight to that window. setView must come
 * before create(), because the constructor measures the view at once.
 */
package com.lorvonix.biz.cargomatch.common.driver.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup sized to its content view, made with PopupWindowBuilder. Its size is measured when it is
 * created, so getWidth can place it before it shows.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        View view = builder.mView;
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A width or height of 0 counts as unset. For example, size(0, 0) on a view measuring 240
        // px gives a 240 px wide window of WRAP_CONTENT height, while size(300, 0) keeps the width
        // at 300 px.
        mPopupWindow = new PopupWindow(view, builder.mWidth != 0 ? builder.mWidth : view.getMeasuredWidth(),
                builder.mHeight != 0 ? builder.mHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchable);
        // Focus follows the same flag as outside touch, so passing true makes the window both
        // outside-touchable and focusable.
        mPopupWindow.setFocusable(builder.mOutsideTouchable);
    }

    /**
     * Returns the width fixed at construction, either the given one or the measured one, so
     * offsets can be worked out before showing. A layout-param width such as MATCH_PARENT comes
     * back as its negative constant.
     */
    public int getWidth() {
        return mPopupWindow.getWidth();
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View mView;
        private boolean mOutsideTouchable;
        private int mWidth;
        private int mHeight;

        /**
         * The context is not stored; only the setters shape the popup.
         */
        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        /**
         * A tap outside closes the popup.
         */
        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * The popup's width and height in pixels or as layout params; 0 keeps the measured width
         * and WRAP_CONTENT.
         */
        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
