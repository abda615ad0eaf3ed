/*
 * Clips the image that AppCompatImageView draws to a rounded rectangle the size of the view. The
 * clip path is rebuilt on every draw, so it follows size changes, and the path and rectangle are
 * kept in fields so each frame reuses them.
 */
package com.lorvonix.biz.advertisement.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of an ad dialog with rounded corners (8dp).
 */
public class RoundImageView extends AppCompatImageView {
    private static final float RADIUS_DP = 8;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Turns dp into pixels: at density 3.0 the radius is 24 px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Saving and restoring keeps the clip to the image's own drawing, so whatever is drawn on
        // the canvas afterwards is not clipped.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
