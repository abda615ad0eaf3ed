/*
 * Draws the image view's drawable clipped to rounded corners. Each onDraw renders the drawable
 * into a bitmap at its intrinsic size, scales it through a BitmapShader to the view's width and
 * height, fills a rounded rectangle with a 5dp radius, and draws the result over the whole view.
 * With no drawable it falls back to the normal image drawing. The two static helpers can also be
 * used alone, and getRoundBitmapByShader can add a stroke border.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;

public class RoundRectImageView extends AppCompatImageView {

    /**
     * Reused across draws and reset before each use, so it carries no state from earlier frames.
     */
    private Paint paint;


    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap bmSrc = getBitmapFromDrawable(drawable);
            // Border is 0 here, so no outline is drawn; the output bitmap is already the view's
            // size, so src and dst below match and no further scaling happens.
            Bitmap roundRectBitmap = getRoundBitmapByShader(bmSrc, getWidth(), getHeight(),
                    DisplayUtils.dip2px(getContext(), 5), 0);
            Rect src = new Rect(0, 0, roundRectBitmap.getWidth(), roundRectBitmap.getHeight());
            Rect dst = new Rect(0, 0, getWidth(), getHeight());
            paint.reset();
            canvas.drawBitmap(roundRectBitmap, src, dst, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        // Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones get RGB_565 at two bytes
        // per pixel.
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Config.ARGB_8888 : Config.RGB_565);
        final Canvas canvas = new Canvas(bmp);
        // Draws with whatever bounds the drawable already has.
        drawable.draw(canvas);
        return bmp;
    }

    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int outWidth
            , int outHeight, int radius, int border) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix mScaleMatrix = new Matrix();
        // For example, a 200x100 bitmap drawn into a 100x100 output scales x by 0.5 and y by 1.0,
        // so the aspect ratio is not kept.
        mScaleMatrix.setScale(outWidth * 1f / width, outHeight * 1f / height);

        Bitmap mResultBitmap = Bitmap.createBitmap(outWidth, outHeight, Config.ARGB_8888);
        Canvas canvas = new Canvas(mResultBitmap);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        mBitmapShader.setLocalMatrix(mScaleMatrix);
        mPaint.setShader(mBitmapShader);
        // The rect is inset by border on each side; with border 0 it covers the whole bitmap.
        RectF rect = new RectF(border, border, outWidth - border, outHeight - border);
        canvas.drawRoundRect(rect, radius, radius, mPaint);

        // draw border
        if (border > 0) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.GREEN);
            mPaint.setStyle(Style.STROKE);
            // The stroke is centered on the rect's edge, so half its width falls inside the filled
            // shape.
            mPaint.setStrokeWidth(border);

            canvas.drawRoundRect(rect, radius, radius, mPaint);
        }

        return mResultBitmap;
    }
}
