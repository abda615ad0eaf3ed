/*
 * Shows a full-screen MaskView on the activity's decor view that dims everything, optionally cuts
 * a rounded hole over the target, and holds each component's view. show() takes the target's
 * rectangle relative to the decor view. It then measures each component and turns its anchor, fit
 * and offsets into left and top margins, and adds the mask last. GuideBuilder's fields are read
 * directly, both here and when the mask draws or handles touches. mMaskView being non-null marks a
 * guide that is showing. dismiss() removes the mask and clears that field before telling the
 * listener.
 */
package com.fentadex.ymm.widget.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dimmed layer over an activity that highlights one view and places its components around it.
 * A tap on the target, or anywhere when outside touches are on, dismisses it.
 */
public class Guide {
    private final GuideBuilder mBuilder;
    /**
     * Defaults to true, so show() does nothing while the target has no width or is not shown.
     */
    private boolean mShouldCheckLocInWindow = true;
    private MaskView mMaskView;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    /**
     * True shows the guide only while its target is laid out on screen.
     */
    public void setShouldCheckLocInWindow(boolean check) {
        mShouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        View target = mBuilder.targetView;
        // With no target, or while already showing, show() does nothing; a second show needs a
        // dismiss first.
        if (target == null || mMaskView != null) {
            return;
        }
        // A width of 0 means the target has not been laid out yet, so calling before layout shows
        // nothing.
        if (mShouldCheckLocInWindow && (target.getWidth() == 0 || !target.isShown())) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The target's rectangle is taken once; if the target moves later, the hole does not
        // follow it.
        mMaskView = new MaskView(activity, targetRect(target, decor));
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.components) {
            View anchor = component.getTargetView();
            // A component may be placed against its own view or against the guide's target;
            // highTargetPadding enlarges either rectangle.
            Rect rect = anchor == null ? mMaskView.mTarget : targetRect(anchor, decor);
            View view = component.getView(inflater);
            // Measuring without limits gives each view's natural size, which place() needs before
            // the view is attached.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            place(params, component, rect, view.getMeasuredWidth(), view.getMeasuredHeight(), dp(activity, 1));
            mMaskView.addView(view, params);
        }
        // Added after its components, covering the whole decor view, so the mask draws above the
        // activity content.
        decor.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.onVisibilityChangedListener != null) {
            mBuilder.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (mMaskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mMaskView.getParent();
        if (parent != null) {
            parent.removeView(mMaskView);
        }
        // Cleared before onDismiss, so the listener can call show() again.
        mMaskView = null;
        if (mBuilder.onVisibilityChangedListener != null) {
            mBuilder.onVisibilityChangedListener.onDismiss();
        }
    }

    /**
     * Both positions are in window coordinates, so their difference is relative to the decor view;
     * padding grows every side. For example, a 200x80 view at (100,300), the decor at (0,0) and
     * padding 10 give Rect(90,290,310,390).
     */
    private Rect targetRect(View view, ViewGroup decor) {
        int[] location = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(location);
        decor.getLocationInWindow(origin);
        int left = location[0] - origin[0] - mBuilder.highTargetPadding;
        int top = location[1] - origin[1] - mBuilder.highTargetPadding;
        return new Rect(left, top, left + view.getWidth() + 2 * mBuilder.highTargetPadding,
                top + view.getHeight() + 2 * mBuilder.highTargetPadding);
    }

    private static void place(FrameLayout.LayoutParams params, Component component, Rect target, int width, int height, float dp) {
        int x;
        int y;
        // Only LEFT and RIGHT count as horizontal; TOP, BOTTOM, OVER and any other value take the
        // vertical branch.
        boolean horizontal = component.getAnchor() == Component.ANCHOR_LEFT || component.getAnchor() == Component.ANCHOR_RIGHT;
        int fit = component.getFitPosition();
        if (horizontal) {
            x = component.getAnchor() == Component.ANCHOR_LEFT ? target.left - width : target.right;
            // START aligns tops, END aligns bottoms, and any other value centres the view
            // vertically on the target.
            y = fit == Component.FIT_START ? target.top : fit == Component.FIT_END ? target.bottom - height : target.centerY() - height / 2;
        } else {
            x = fit == Component.FIT_START ? target.left : fit == Component.FIT_END ? target.right - width : target.centerX() - width / 2;
            // ANCHOR_OVER, or any value other than TOP and BOTTOM, puts the view's top at the
            // target's top.
            y = component.getAnchor() == Component.ANCHOR_TOP ? target.top - height
                    : component.getAnchor() == Component.ANCHOR_BOTTOM ? target.bottom : target.top;
        }
        // Offsets are dp times density, truncated. Margins are clamped to 0, so a view never goes
        // past the left or top edge; for example, target.left 90 with a 120 px view anchored LEFT
        // gives x = −30, which becomes 0.
        params.leftMargin = Math.max(0, x + (int) (component.getXOffset() * dp));
        params.topMargin = Math.max(0, y + (int) (component.getYOffset() * dp));
    }

    /**
     * Pixels per dp times value; show() passes 1 to get the density for the offsets.
     */
    private static float dp(Context context, int value) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        final Rect mTarget;
        private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, Rect target) {
            super(context);
            mTarget = target;
            // FrameLayout skips onDraw by default; without this the dimming would not be drawn.
            setWillNotDraw(false);
            // The CLEAR paint erases pixels of the view's own software layer, so the hole shows
            // the activity beneath instead of black.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            mHolePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // mBuilder.alpha is 0–255 over black.
            canvas.drawColor(Color.argb(mBuilder.alpha, 0, 0, 0));
            if (!mBuilder.overlayTarget) {
                // highTargetCorner is the corner radius in pixels.
                canvas.drawRoundRect(new RectF(mTarget), mBuilder.highTargetCorner, mBuilder.highTargetCorner, mHolePaint);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the finger lifting dismisses. Returning true for every event consumes the whole
            // touch stream, so views under the mask never get it, while children such as
            // components see touches first.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (mBuilder.outsideTouchable || mTarget.contains((int) event.getX(), (int) event.getY()))) {
                dismiss();
            }
            return true;
        }
    }
}
