/*
 * Keeps the current zoom between 1 and MAX_SCALE, plus a pending matrix of changes. Pinch steps
 * and drag moves go into the pending matrix, and applyMatrix folds it into the image matrix. It
 * uses matrix scaling while zoomed and falls back to fit-centre at 1x, which drops any pan.
 * Touches arrive only through onTouch, which consumes every event.
 */
package com.fentadex.ymm.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that is zoomed by pinching (1x to 4x, around the fingers) and moved by dragging. The
 * owner passes the touches on through onTouch.
 */
public class ScaleImageView extends AppCompatImageView implements View.OnTouchListener {
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Current zoom; the clamp in onScale keeps it within 1 to MAX_SCALE.
     */
    private float mScale = 1f;
    /**
     * The last touch point; a drag moves by the change since this point.
     */
    private float mLastX;
    private float mLastY;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new zoom, then takes the step from the old one. Example: at 3.5 with
                // a pinch factor of 1.5, the target is min(4, 5.25)=4 and the step is 4/3.5, about
                // 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                float factor = target / mScale;
                mScale = target;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first, so isInProgress below reflects the current gesture.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only when zoomed and not mid-pinch; the last point is still updated, so the
                // image does not jump when a pinch ends.
                if (!mScaleDetector.isInProgress() && mScale > 1f) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    private void applyMatrix() {
        // Back at 1x, FIT_CENTER refits the image and discards any earlier scale or pan.
        setScaleType(mScale > 1f ? ScaleType.MATRIX : ScaleType.FIT_CENTER);
        if (mScale > 1f) {
            // Starts from the view's current image matrix and appends the pending change, then
            // resets the pending matrix so each change is applied once.
            Matrix matrix = new Matrix(getImageMatrix());
            matrix.postConcat(mMatrix);
            mMatrix.reset();
            setImageMatrix(matrix);
        } else {
            mMatrix.reset();
        }
    }
}
