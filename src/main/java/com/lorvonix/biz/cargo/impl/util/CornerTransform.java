/*
 * Crops a bitmap around its centre to the target aspect ratio and draws it with rounded corners,
 * optionally leaving chosen corners square; it serves both Glide's Transformation and the loader
 * library's Transformation. The loader-facing transform(Bitmap, int, int) wraps the bitmap and
 * delegates to the Glide transform, so both paths share one drawing routine. Radius and the four
 * corner flags make up equals, hashCode and the disk cache key, so instances with the same
 * settings are treated as the same transformation. The flags are read each time transform runs.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CornerTransform implements Transformation<Bitmap>, com.lorvonix.lib.loader.Transformation {
    /**
     * Its bytes open the disk cache key; getId returns the runtime class name instead, which
     * matches this string unless the class is subclassed.
     */
    private final String ID = "com.lorvonix.biz.cargo.impl.util.CornerTransform";
    private final byte[] ID_ByTES = ID.getBytes(CHARSET);
    /**
     * Supplies output bitmaps and is handed to every BitmapResource this class creates, so
     * released results can go back to the pool.
     */
    private BitmapPool mBitmapPool;
    /**
     * Corner radius in output pixels; transform rescales it to the cropped bitmap's size.
     */
    private float radius;
    private final Context mContext;

    /**
     * When a flag is true, that corner is painted square after the rounded rect is drawn;
     * cornerFlags packs the four flags into bits.
     */
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBotoom;

    public CornerTransform(Context context, float radius) {
        AppMethodBeat.i(230177);
        this.mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.mContext = context;
        AppMethodBeat.o(230177);
    }

    public void setExceptCorner(boolean exceptLeftTop, boolean exceptRightTop, boolean exceptLeftBottom, boolean exceptRightBotoom) {
        this.exceptLeftTop = exceptLeftTop;
        this.exceptRightTop = exceptRightTop;
        this.exceptLeftBottom = exceptLeftBottom;
        this.exceptRightBotoom = exceptRightBotoom;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        AppMethodBeat.i(230178);
        final Bitmap source = resource.get();

        int width;
        int height;

        // Crop the source to the output aspect ratio
        if (outWidth > outHeight) {
            // Landscape target: keep the full source width and derive the height, e.g. source
            // 1000x800 and out 400x200 give 1000x500; for a 1000x400 source the 500 is too tall,
            // so height clamps to 400 and width becomes 800.
            width = source.getWidth();
            height = (int) ((float) width * ((float) outHeight / (float) outWidth));
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) ((float) height * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            // Portrait target mirrors the landscape case with width and height swapped.
            height = source.getHeight();
            width = (int) ((float) height * ((float) outWidth / (float) outHeight));
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) ((float) width * ((float) outHeight / (float) outWidth));
            }
        } else {
            // Square target: both sides take the shorter source side.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }

        // Keeps the same radius-to-height ratio as in the output, e.g. radius 10 with outHeight
        // 200 and a crop height of 400 gives 20.
        float radius = this.radius * ((float) height / outHeight);
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // A pooled bitmap of this size is reused when the pool has one; otherwise a new one is
        // allocated.
        Bitmap outBitmap = mBitmapPool.get(width, height, config);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(width, height, config);
        }

        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        // CLAMP only matters if the drawn area reaches past the source edges; the crop size
        // computed above fits inside the source.
        BitmapShader shader = new BitmapShader(source,
                BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        // Offsets centre the crop: a 1000x400 source cropped to 800x400 gives dx 100 and dy 0, and
        // the shader shifts left by 100 so the middle is drawn.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // Only pixels inside the rounded rect get image content; the four corner areas outside it
        // are left as the output bitmap already holds them.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Fill excluded corners back to square
        if(exceptLeftTop){
            // Drawing a radius-sized square with the same shader fills the rounded-off corner with
            // image pixels, making that corner square.
            canvas.drawRect(0,0,radius,radius,paint);
        }
        if(exceptRightTop){
            canvas.drawRect(canvas.getWidth()-radius,0,canvas.getWidth(),radius,paint);
        }
        if(exceptLeftBottom){
            canvas.drawRect(0,canvas.getHeight()-radius,radius,canvas.getHeight(),paint);
        }
        if(exceptRightBotoom){
            canvas.drawRect(canvas.getWidth()-radius,canvas.getHeight()-radius,canvas.getWidth(),canvas.getHeight(),paint);
        }

        // The source bitmap is neither recycled nor returned here; only the new output is wrapped
        // with the pool.
        Resource<Bitmap> result = BitmapResource.obtain(outBitmap, mBitmapPool);
        AppMethodBeat.o(230178);
        return result;
    }

    @Override
    public String getId() {
        AppMethodBeat.i(230179);
        // The id is just the class name, so unlike equals and the disk cache key it does not vary
        // with radius or corner flags.
        String id = getClass().getName();
        AppMethodBeat.o(230179);
        return id;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        AppMethodBeat.i(230180);
        // The key holds the class id, the radius truncated to int and the except-corner flags.
        messageDigest.update(ID_ByTES);
        // The radius is truncated, so 10.4 and 10.9 give the same key even though equals tells
        // them apart.
        messageDigest.update(ByteBuffer.allocate(4).putInt((int) radius).array());
        // One byte, valued 0 to 15, from the corner bit mask.
        messageDigest.update((byte) cornerFlags());
        AppMethodBeat.o(230180);
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(230181);
        // hashCode and equals depend on the radius and the except-corner flags.
        int hashCode = 1012791818 + String.valueOf(radius).hashCode() + 31 * cornerFlags();
        AppMethodBeat.o(230181);
        return hashCode;
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int outWidth, int outHeight) {
        AppMethodBeat.i(230182);
        // The caller's bitmap is wrapped only to reuse the Glide path; the result Resource is not
        // released, so the returned bitmap stays with the caller.
        Resource<Bitmap> inResource = BitmapResource.obtain(bitmap, mBitmapPool);
        Resource<Bitmap> result = transform(mContext, inResource, outWidth, outHeight);
        Bitmap resultBmp = result.get();
        AppMethodBeat.o(230182);
        return resultBmp;
    }

    @Override
    public boolean equals(Object o) {
        // Radius is compared exactly as a float, together with the packed corner flags.
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius
                && ((CornerTransform) o).cornerFlags() == cornerFlags();
    }

    /**
     * Bit layout is left-top 1, right-top 2, left-bottom 4, right-bottom 8; squaring left-top and
     * right-bottom gives 9.
     */
    private int cornerFlags() {
        return (exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0)
                | (exceptLeftBottom ? 4 : 0) | (exceptRightBotoom ? 8 : 0);
    }
}
