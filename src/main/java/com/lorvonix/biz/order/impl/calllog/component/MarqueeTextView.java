/*
 * Scrolls a single line of text by drawing it 2 pixels further left on each frame and starting
 * again from the screen's right edge once it has fully left. The framework marquee is also
 * configured, and the focus overrides keep the view reporting focus. start and stop only switch
 * whether onDraw requests the next frame, and detaching from the window also stops it.
 */
package com.lorvonix.biz.order.impl.calllog.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description:跑马灯效果的TextView
 */

public class MarqueeTextView extends AppCompatTextView {
    // 文字宽度
    private float mTextWidth;
    // 文字当前绘制的横坐标
    private float mCoordinateX;

    /**
     * Screen width in pixels, read in setText and used as the restart x.
     */
    private float windowWith;

    private String mText;

    private boolean isStop;

    public MarqueeTextView(Context context) {
        this(context, null);
    }



    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setMarqueeRepeatLimit(-1);
        setFocusableInTouchMode(true);
    }

    /**
     * Overload taking a String; it measures the text with the current paint and restarts the
     * scroll.
     */
    public void setText(String text) {
        mText = text;
        mTextWidth = this.getPaint().measureText(mText);
        windowWith = getResources().getDisplayMetrics().widthPixels;
        start();
    }

    public void stop() {
        isStop = true;
    }

    public void start() {
        isStop = false;
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        isStop = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText != null && !mText.isEmpty()) {
            canvas.drawText(mText, mCoordinateX, getTextSize(), getPaint());
        }
        // Example with text width 300: x falls 0, -2, -4 and so on, and once a frame is drawn at
        // -302 it resets to windowWith.
        if (mCoordinateX < 0 && Math.abs(mCoordinateX) > mTextWidth) {
            mCoordinateX = windowWith;
        } else {
            mCoordinateX -= 2;
        }

        // When stopped, no further invalidate is requested, so the x position freezes until start
        // posts a redraw.
        if (isStop) {
            return;
        }
        invalidate();
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public boolean isFocused() {
        return true;
    }


}
