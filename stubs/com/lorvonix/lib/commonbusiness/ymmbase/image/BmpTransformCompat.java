// Stand-in for the maker's image library class
// com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat: ready-made bitmap transformations.
package com.lorvonix.lib.commonbusiness.ymmbase.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.lorvonix.lib.loader.Transformation;

public final class BmpTransformCompat {
    private BmpTransformCompat() {
    }

    /** Rounds the bitmap's corners by radiusDp. */
    public static Transformation RoundCorner(Context context, final int radiusDp) {
        final float radius = radiusDp * context.getResources().getDisplayMetrics().density;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
                Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
                return out;
            }

            @Override
            public String getId() {
                return "RoundCorner" + radius;
            }
        };
    }
}
