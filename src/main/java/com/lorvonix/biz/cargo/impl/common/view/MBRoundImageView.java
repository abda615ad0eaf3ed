/*
 * Image view whose drawing is clipped to the largest circle centred in the view.
 */
package com.lorvonix.biz.cargo.impl.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to a circle (e.g. driver avatars).
 */
public class MBRoundImageView extends AppCompatImageView {
    private final Path mClip = new Path();

    public MBRoundImageView(Context context) {
        this(context, null);
    }

    public MBRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so it follows size changes. A 100×60 view gives
        // radius 30 at centre (50, 30). Save and restore keep the clip from leaking into later
        // drawing.
        mClip.reset();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
