/*
 * Shows one integer in a single TextView and can animate it counting from one value to another.
 * Every text change goes through show, which also records mCurrent, so setNumber(int) starts from
 * whatever is on screen, even in the middle of a scroll. setText and both forms of setNumber
 * cancel the running animator first, so only one scroll writes the text at a time.
 */
package com.mb.cargomatch.common.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 滚动数字：setText 直接显示数字，setNumber 从起始值滚动到目标值
 */
public class MultiScrollNumber extends LinearLayout {
    private final TextView mNumberTv;
    private Interpolator mInterpolator;
    /**
     * The default of 15 gives a 400 ms scroll.
     */
    private int mScrollVelocity = 15;
    private int mCurrent;
    private ValueAnimator mAnimator;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mNumberTv = new TextView(context);
        // Drops the extra font padding above and below the text, so the view's height fits the
        // digits more closely.
        mNumberTv.setIncludeFontPadding(false);
        addView(mNumberTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    // In sp.
    public void setTextSize(int textSize) {
        mNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    // Higher values scroll faster; the whole scroll takes 6000 / velocity ms.
    public void setScrollVelocity(int velocity) {
        // Clamping to at least 1 keeps the divisor in setNumber positive. Because the division is
        // on integers, any value above 6000 gives a 0 ms duration.
        mScrollVelocity = Math.max(1, velocity);
    }

    public void setBold(boolean bold) {
        mNumberTv.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    // Shows the number at once, stopping any scroll.
    public void setText(int number) {
        cancel();
        show(number);
    }

    // Scrolls from the number shown now to the target.
    public void setNumber(int number) {
        setNumber(mCurrent, number);
    }

    public void setNumber(int from, int to) {
        cancel();
        // The start value appears at once; when from equals to, no animator is created and
        // mAnimator stays null.
        show(from);
        if (from == to) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(from, to);
        mAnimator.setDuration(6000L / mScrollVelocity);
        if (mInterpolator != null) {
            mAnimator.setInterpolator(mInterpolator);
        }
        // Each frame passes through show, so mCurrent follows the animation; if a scroll is
        // cancelled part way, mCurrent keeps the last value shown.
        mAnimator.addUpdateListener(animation -> show((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void show(int number) {
        mCurrent = number;
        mNumberTv.setText(String.valueOf(number));
    }

    private void cancel() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Clearing the field turns later cancel calls into no-ops until the next scroll
            // starts.
            mAnimator = null;
        }
    }
}
