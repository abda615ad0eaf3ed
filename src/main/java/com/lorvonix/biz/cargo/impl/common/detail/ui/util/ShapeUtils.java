/*
 * Builds rounded-rectangle GradientDrawables and rescales drawables to a target pixel size. Both
 * round-rect builders give all four corners the same radius. One picks between a solid shape and
 * an outlined one from a single color. The other takes separate fill and stroke colors.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.lorvonix.biz.cargo.impl.common.view.SlideTextView;

public class ShapeUtils {
    /**
     * 生成背景
     *
     * @param radiusPx    角度
     * @param color       颜色
     * @param green       是否实心
     * @param strokeWidth 边框厚度
     * @return 生成背景
     */
    public static GradientDrawable getRoundRectDrawable(int radiusPx, int color, boolean green, int strokeWidth) {
        // Eight values: an x and a y radius for each corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        float[] radii = new float[]{
                radiusPx, radiusPx, radiusPx, radiusPx,
                radiusPx, radiusPx, radiusPx, radiusPx
        };
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        // green true gives a filled shape with a zero-width stroke. false gives a transparent fill
        // with a border in color. For example, green false with strokeWidth 2 yields a hollow
        // shape with a 2-pixel edge.
        drawable.setColor(green ? color : Color.TRANSPARENT);
        drawable.setStroke(green ? 0 : strokeWidth, color);
        return drawable;
    }

    /**
     * Fill and stroke are set independently. A strokeWidth of 0 gives a filled shape with no
     * visible border.
     */
    public static GradientDrawable getRoundRectDrawable(int radiusPx, int fillColor, int strokeColor, int strokeWidth) {
        float[] radii = new float[]{radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * 将图片缩放到指定宽高
     *
     * @param drawable 原图
     * @param w        目标宽度
     * @param h        目标高度
     * @return 缩放后的 drawable
     */
    public static Drawable zoomDrawable(Context context, Drawable drawable, int w, int h) {
        // The intrinsic size is the source size the scale factors are computed against. For
        // example, 40x20 scaled to w 80, h 10 gives sx 2.0 and sy 0.5. The filter flag in
        // createBitmap smooths the resampled pixels.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = SlideTextView.drawableToBitmap(drawable); // drawable转换成bitmap
        Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
        float sx = ((float) w / width); // 计算缩放比例
        float sy = ((float) h / height);
        matrix.postScale(sx, sy); // 设置缩放比例
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true); // 建立新的bitmap，其内容是对原bitmap的缩放后的图
        return new BitmapDrawable(context.getResources(), newbmp);
    }
}
