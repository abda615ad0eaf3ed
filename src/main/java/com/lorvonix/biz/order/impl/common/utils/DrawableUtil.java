/*
 * Builds GradientDrawable shapes: filled circles, rectangles with pixel radius and optional dashed
 * stroke via getShapeDrawable, and rounded rectangles with a radius in dp via getGradientDrawable.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {

    public static Drawable getCiclePointDrawable(int color, int w) {
        // w is used as the radius, so the circle's bounds are 2w by 2w.
        return getShapeDrawable(GradientDrawable.OVAL, color, w, 0, 0, 0, 0);
    }

    public static Drawable getRectangleShapeDrawable(int color, int radius, int strokeColor, int strokeWidth ) {
        // Radius and stroke width are in pixels; with dash width and gap both 0 the stroke is a
        // solid line.
        return getShapeDrawable(GradientDrawable.RECTANGLE, color, radius, strokeColor, strokeWidth, 0, 0);
    }


    /**
     * A rounded rectangle: radiusDp in dp, strokeWidth in px (no stroke when 0).
     */
    public static GradientDrawable getGradientDrawable(int color, int radiusDp) {
        return getGradientDrawable(color, radiusDp, 0, 0);
    }

    public static GradientDrawable getGradientDrawable(int color, int radiusDp, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Uses the system density rather than a context's: 8dp at density 3 is 24px.
        drawable.setCornerRadius(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    public static Drawable getShapeDrawable(int shape, int color, int radius, int strokeColor, int strokeWidth,
                                            float dashWidth, float dashGap) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            //设置边框线宽度和颜色
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        }
        // Only ovals get bounds, a square of twice the radius; rectangles keep zero bounds until
        // the user of the drawable sets them.
        if (shape == GradientDrawable.OVAL) {
            drawable.setBounds(0, 0,radius * 2,radius * 2);
        }
        return drawable;
    }

}
