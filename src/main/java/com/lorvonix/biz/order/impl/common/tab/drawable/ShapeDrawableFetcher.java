package com.lorvonix.biz.order.impl.common.tab.drawable;

import android.content.res.Resources;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * Builds a rectangle with rounded corners (radii in dp), a fill colour, a 1dp outline, or a shader
 * that paints it. getInstance returns a new builder each time.
 */
public class ShapeDrawableFetcher extends DrawableFetcher {

    private final float mDensity = Resources.getSystem().getDisplayMetrics().density;
    private float mTopLeft;
    private float mTopRight;
    private float mBottomRight;
    private float mBottomLeft;
    private Integer mSolidColor;
    private Integer mStrokeColor;
    private Shader mShader;

    public static ShapeDrawableFetcher getInstance() {
        return new ShapeDrawableFetcher();
    }

    /** The same radius on all four corners. */
    public ShapeDrawableFetcher radiusOut(int radius) {
        return radiusOut(radius, radius);
    }

    /** One radius on the two top corners, another on the two bottom corners. */
    public ShapeDrawableFetcher radiusOut(int top, int bottom) {
        mTopLeft = mTopRight = top * mDensity;
        mBottomLeft = mBottomRight = bottom * mDensity;
        return this;
    }

    /** As radiusOut(top, bottom). */
    public ShapeDrawableFetcher radiusInner(int top, int bottom) {
        return radiusOut(top, bottom);
    }

    /** One radius on the two left corners, another on the two right corners. */
    public ShapeDrawableFetcher radiusInnerSides(int left, int right) {
        mTopLeft = mBottomLeft = left * mDensity;
        mTopRight = mBottomRight = right * mDensity;
        return this;
    }

    public ShapeDrawableFetcher solidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public ShapeDrawableFetcher strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public ShapeDrawableFetcher shader(Shader shader) {
        mShader = shader;
        return this;
    }

    private float[] radii() {
        return new float[]{mTopLeft, mTopLeft, mTopRight, mTopRight, mBottomRight, mBottomRight, mBottomLeft, mBottomLeft};
    }

    @Override
    public Drawable fetch() {
        if (mShader != null) {
            ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii(), null, null));
            drawable.getPaint().setShader(mShader);
            return drawable;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(radii());
        if (mSolidColor != null) {
            drawable.setColor(mSolidColor);
        }
        if (mStrokeColor != null) {
            drawable.setStroke(Math.max(1, Math.round(mDensity)), mStrokeColor);
        }
        return drawable;
    }
}
