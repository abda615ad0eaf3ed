/*
 * Draws watermarks onto a copy of an order picture. createWatermark tiles a download mark across
 * the image when its text is non-empty, then draws a right-aligned block of poster text near the
 * bottom edge; createMultiWatermark draws only the tiled mark. Both copy the source into a new
 * RGB_565 bitmap of the same size. They scale text sizes by the ratio of image width to screen
 * width. Once drawing ends they recycle the source, so callers must keep only the returned bitmap.
 * getDefaultPaint supplies the white paint used when no paint is passed.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lorvonix.biz.order.impl.common.widget.MultiWaterMarkDrawable;
import com.lorvonix.lib.util.DensityUtil;

/**
 * 运单图片水印的生成，包括图片加水印和加文字
 */

public class OrderPictureWatermark {

    public static Bitmap createWatermark(Context context,
                                         Bitmap src,
                                         String transportPosterName,
                                         String downLoadMarkText,
                                         TextPaint textPaint) {
        // With no poster text or no source, the source comes back as it is and is not recycled.
        if (TextUtils.isEmpty(transportPosterName) || src == null) {
            return src;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        // RGB_565 has no alpha channel, so the result is always opaque even if the source had
        // transparency.
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);

        canvas.drawBitmap(src, 0, 0, null);

        //适配屏幕大小
        int screenWidth = getScreenWidth(context);

        //倾斜平铺文字，即下载水印
        if (!TextUtils.isEmpty(downLoadMarkText)) {
            // The dip2px value is multiplied by image width over screen width: a value of 36 on a
            // 2160px-wide photo with a 1080px-wide screen gives 72.
            float titleSize = DensityUtil.dip2px(context, 12.0f) * w * 1.0f / screenWidth;
            MultiWaterMarkDrawable multiWaterMarkDrawable = new MultiWaterMarkDrawable(context, downLoadMarkText, titleSize);
            multiWaterMarkDrawable.setBounds(0, 0, w, h);
            multiWaterMarkDrawable.draw(canvas);
        }

        //适配屏幕大小
        float textSize = DensityUtil.dip2px(context, 13.0f) * w * 1.0f / screenWidth;
        if (textPaint == null) {
            textPaint = getDefaultPaint(textSize);
        }
        // Lines wrap within the image width less one text size, ALIGN_OPPOSITE right-aligns them,
        // and line spacing is 1.2 times plus 0.5px.
        StaticLayout staticLayout = new StaticLayout(transportPosterName, 0, transportPosterName.length(), textPaint, (int) (w - textSize), Layout.Alignment.ALIGN_OPPOSITE, 1.2f, 0.5f, true);
        // Moves the origin so the bottom of the text block sits 8dp above the image bottom; the
        // horizontal offset is a scaled 8dp minus an unscaled 4dp.
        canvas.translate(DensityUtil.dip2px(context, 8.0f) * w / screenWidth - DensityUtil.dip2px(context, 4.0f), h - staticLayout.getHeight() - DensityUtil.dip2px(context, 8.0f));
        staticLayout.draw(canvas);

        // Freeing the source here means any later use of the caller's original bitmap fails.
        if (src != null && !src.isRecycled()) {
            src.recycle();
        }
        return newBitmap;
    }

    /**
     * Works like createWatermark without the bottom text; an empty mark text returns the source
     * untouched and unrecycled.
     */
    public static Bitmap createMultiWatermark(Context context, Bitmap src, String downLoadMarkText) {
        if (TextUtils.isEmpty(downLoadMarkText) || src == null) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(src, 0, 0, null);

        //适配屏幕大小
        int screenWidth = getScreenWidth(context);
        //倾斜平铺文字，即下载水印
        if (!TextUtils.isEmpty(downLoadMarkText)) {
            float titleSize = DensityUtil.dip2px(context, 12.0f) * w * 1.0f / screenWidth;
            MultiWaterMarkDrawable multiWaterMarkDrawable = new MultiWaterMarkDrawable(context, downLoadMarkText, titleSize);
            multiWaterMarkDrawable.setBounds(0, 0, w, h);
            multiWaterMarkDrawable.draw(canvas);
        }
        if (src != null && !src.isRecycled()) {
            src.recycle();
        }
        return newBitmap;
    }

    public static TextPaint getDefaultPaint(float textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        return textPaint;
    }

    /**
     * 获取屏幕的宽度
     */
    private static int getScreenWidth(Context context) {
        // widthPixels follows the current rotation, so the same photo gets larger marks in
        // portrait than in landscape.
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        return width;
    }
}
