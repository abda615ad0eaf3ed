/*
 * Builds a focused popup from a view or a layout, and dims the owning activity's window while it
 * shows. Builder collects the settings; create makes the content view, passes it to the private
 * constructor, then hands it to an optional callback for wiring. Each overridden show call sets
 * the window alpha to the builder's level after showing, and the dismiss listener sets it back to
 * 1.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built by Builder from a view or a layout. While it shows, the activity behind it can be
 * dimmed to a background level (alpha, 1 is not dimmed).
 */
public class YmmPopupWindow extends PopupWindow {
    private final Context mContext;
    private final float mBackgroundLevel;

    private YmmPopupWindow(Builder builder, View contentView) {
        // Passes true for focusable, but the lines below then set both outside touch and focus
        // from the builder's single flag.
        super(contentView, builder.width, builder.height, true);
        mContext = builder.context;
        mBackgroundLevel = builder.backgroundLevel;
        setOutsideTouchable(builder.outsideTouchable);
        setFocusable(builder.outsideTouchable);
        // A non-null background is what lets a PopupWindow close on an outside tap; the
        // transparent color keeps the content's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any dismissal, by tap or by code, restores full opacity; e.g. a level of 0.5 set on show
        // goes back to 1.
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(mBackgroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(mBackgroundLevel);
    }

    private void setWindowAlpha(float alpha) {
        // Only an activity has a window to dim; with any other context the popup shows without
        // dimming.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    /**
     * Hands the popup's content view to the caller, with the layout it came from (0 for a view).
     */
    public interface ChildViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable = true;
        private float backgroundLevel = 1f;
        private ChildViewInterface childViewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            // The two setView forms exclude each other, so the last one called decides; a
            // layoutResId of 0 also tells the callback that the content came from a view.
            this.layoutResId = 0;
            return this;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            this.view = null;
            return this;
        }

        /**
         * True closes the popup on a tap outside it.
         */
        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * A size of 0 (a view's measured size before it was measured) lets the content size the popup.
         */
        public Builder setWidthAndHeight(int width, int height) {
            // e.g. (0, 300) gives a popup as wide as its content and 300 pixels high.
            this.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
            this.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        public Builder setChildViewOnclickListener(ChildViewInterface childViewInterface) {
            this.childViewInterface = childViewInterface;
            return this;
        }

        public YmmPopupWindow create() {
            // Inflated with no parent, so the layout root's own size attributes are ignored and
            // the builder's width and height decide; one setView must have been called, since id 0
            // cannot be inflated.
            View contentView = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, null);
            YmmPopupWindow window = new YmmPopupWindow(this, contentView);
            if (childViewInterface != null) {
                childViewInterface.getChildView(contentView, layoutResId);
            }
            return window;
        }
    }
}
