package com.mb.cargomatch.common.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {
    /**
     * @param round 角半径
     * @param color 颜色
     * @param fill  是否填充
     * @param width 描边为宽度
     * @return 矩形背景
     */
    public static GradientDrawable getRoundRectDrawable(int round, int color, boolean fill, int width) {
        // The array holds an x and a y radius for each of the four corners, eight values in all,
        // so every corner gets the same radius.
        float[] outerRadian = new float[]{
                round, round, round, round, round, round, round, round
        };
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadii(outerRadian);
        // With fill set, the shape is solid color and the stroke width is 0, so width is ignored.
        // Without it, the shape is transparent with a stroke of width in color.
        shapeDrawable.setColor(fill ? color : Color.TRANSPARENT);
        shapeDrawable.setStroke(fill ? 0 : width, color);
        return shapeDrawable;
    }

    /**
     * @param round       角半径
     * @param solidColor  填充色
     * @param strokeColor 描边色
     * @param width       描边宽度
     * @return 矩形背景
     */
    public static GradientDrawable getRoundRectDrawable(int round, int solidColor, int strokeColor, int width) {
        // Unlike the overload above, this one always draws both the fill and the stroke, each with
        // its own color.
        float[] outerRadian = new float[]{
                round, round, round, round, round, round, round, round
        };
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadii(outerRadian);
        shapeDrawable.setColor(solidColor);
        shapeDrawable.setStroke(width, strokeColor);
        return shapeDrawable;
    }

}
