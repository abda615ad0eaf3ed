/*
 * A Glide transformation that crops the source to a centered square and draws it as a circle. If
 * the border width is positive, it adds a ring of the given color. equals, hashCode and
 * updateDiskCacheKey all depend on the border width and color, so Glide keys cached results by
 * those two values.
 */
package com.mb.cargomatch.common.ui.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：把图片裁成圆形，并在外圈画一圈指定宽度与颜色的描边
 */
public class GlideCircleBorderTransform extends BitmapTransformation {
    private static final String ID = "com.mb.cargomatch.common.ui.transform.GlideCircleBorderTransform";

    private final int mBorderWidth;
    private final int mBorderColor;

    public GlideCircleBorderTransform(int borderWidth, int borderColor) {
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Crops the centered square of the shorter side. A 300×200 source gives size 200 with x =
        // 50 and y = 0. outWidth and outHeight are not used, so the result is size × size.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        float radius = size / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The image circle is shrunk by the border width. The stroke is centered half a width
        // further out. With size 200 and width 4, the image has radius 96 and the stroke at 98
        // covers 96 to 100, ending at the bitmap edge.
        canvas.drawCircle(radius, radius, radius - mBorderWidth, paint);
        if (mBorderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(mBorderColor);
            borderPaint.setStrokeWidth(mBorderWidth);
            canvas.drawCircle(radius, radius, radius - mBorderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Any new field that changes the output must be added here, in hashCode and in the disk
        // cache key, or Glide would reuse results from a different configuration.
        return o instanceof GlideCircleBorderTransform
                && ((GlideCircleBorderTransform) o).mBorderWidth == mBorderWidth
                && ((GlideCircleBorderTransform) o).mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mBorderWidth * 31 + mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Writes the ID, width and color as UTF-8 bytes. Width 4 and color 5 become ID + "4_5".
        messageDigest.update((ID + mBorderWidth + "_" + mBorderColor).getBytes(Charset.forName("UTF-8")));
    }
}
