/*
 * Shows an image that may be far larger than the screen: a coarse, downsampled bitmap of the whole
 * picture, with full-detail tiles drawn over the part in view. setImageURI builds a RegionDecoder
 * and wraps it in a BitmapRegionDrawable. Touches go to Gesture4Image, whose locator reports each
 * new image-to-view matrix through LOCATE_CALLBACK. That matrix, together with the padded view
 * rect from onLayout, reaches the drawable, which maps the view back into image coordinates and
 * asks the decoder for the tiles there. Tiles decode one at a time on a single background thread
 * and return on the main thread, where they are drawn on the next invalidate.
 */
package com.fentadex.ymm.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fentadex.ymm.widget.toolkit.Gesture4Image;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LargeImageView extends AppCompatImageView {

    /**
     * Full image size last sent to the locator; it lets an unchanged size skip a second setImage
     * call.
     */
    private Rect image = new Rect();
    /**
     * Content area in view coordinates, with its origin at the padded top-left corner; the locator
     * bound and the drawable both use it.
     */
    private RectF viewRect = new RectF();
    private Gesture4Image gesture;
    private Gesture4Image.SimpleImageLocator locator;
    /**
     * Runs whenever the locator reports a new position. It pushes the matrix into ImageView
     * through super, because this class's own setImageMatrix does nothing. It also passes the
     * matrix to the region drawable so it can pick tiles for the new visible area.
     */
    private final Gesture4Image.ImageLocateCallback LOCATE_CALLBACK = new Gesture4Image.ImageLocateCallback() {

        // Reused across calls; the locator overwrites both fields on each call.
        private Matrix matrix = new Matrix();
        private Rect location = new Rect();

        @Override
        public void onLocation(Gesture4Image.ImageLocator locator) {
            locator.getLocation(location);
            locator.getMatrix(matrix);

            LargeImageView.super.setImageMatrix(matrix);

            if (getDrawable() != null && getDrawable() instanceof BitmapRegionDrawable) {
                BitmapRegionDrawable drawable = (BitmapRegionDrawable) getDrawable();
                drawable.setDisplayMatrix(matrix);
            }
        }
    };

    public LargeImageView(Context context) {
        super(context);
        init();
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Max scale starts at 5, and setMaxScale can change it later. The super calls are needed
     * because this class's setScaleType and setOnTouchListener ignore their arguments. MATRIX
     * scale type is what makes the locator's matrix take effect.
     */
    private void init() {
        locator = new Gesture4Image.SimpleImageLocator();
        locator.setMaxScale(5);
        locator.setCallback(LOCATE_CALLBACK);

        gesture = new Gesture4Image(getContext(), locator);

        super.setScaleType(ScaleType.MATRIX);
        super.setOnTouchListener(gesture);
    }

    public Gesture4Image.SimpleImageLocator getLocator() {
        return locator;
    }

    public void setMaxScale(float scale) {
        locator.setMaxScale(scale);
    }

    public void rotate(int degree) {
        locator.rotate(degree);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            recycleRegionDecoder();
            super.setImageDrawable(null);
            return;
        }
        String scheme = uri.getScheme();
        // Resource URIs take the stock ImageView path.
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            recycleRegionDecoder();
            super.setImageURI(uri);
            updateImageSize();
            return;
        } else {
            InputStream input = null;
            try {
                if (ContentResolver.SCHEME_CONTENT.equals(scheme)
                        || ContentResolver.SCHEME_FILE.equals(scheme)) {
                    input = getContext().getContentResolver().openInputStream(uri);
                } else {
                    input = new FileInputStream(uri.toString());
                }
                RegionDecoder decoder = new RegionDecoder(this, input);
                BitmapRegionDrawable drawable = new BitmapRegionDrawable(getResources(), decoder);
                drawable.setViewRect(viewRect);
                // Must run before super.setImageDrawable, while getDrawable still returns the old
                // drawable, and only after the new one was built.
                recycleRegionDecoder();
                super.setImageDrawable(drawable);
            } catch (Exception ignore) {
            } finally {
                // Closed whether decoding succeeded or failed.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }

        // The region drawable reports the full image size, not the base bitmap's, so the locator
        // works in full-resolution pixels.
        updateImageSize();
    }

    /**
     * Ends the thread and frees the native decoder of the region drawable that is about to be
     * replaced.
     */
    private void recycleRegionDecoder() {
        if (getDrawable() instanceof BitmapRegionDrawable) {
            ((BitmapRegionDrawable) getDrawable()).decoder.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Padding is subtracted so the rect matches the area the image matrix draws into. Passing
        // a new rect makes the drawable recompute its visible tiles.
        viewRect.set(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());

        // locator is assigned only in init, so null means init has not run yet.
        if (locator != null) {
            locator.setBound(viewRect);
        }
        if (getDrawable() != null && getDrawable() instanceof BitmapRegionDrawable) {
            BitmapRegionDrawable drawable = (BitmapRegionDrawable) getDrawable();
            drawable.setViewRect(viewRect);
        }
    }

    /**
     * Uses the drawable's intrinsic size, or 0x0 when there is none, and calls the locator only
     * when that size differs from the last one sent. A new image of identical size therefore does
     * not trigger setImage.
     */
    private void updateImageSize() {
        if (locator == null || gesture == null) {
            return;
        }

        int width = 0;
        int height = 0;

        Drawable drawable = getDrawable();
        if (drawable != null) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }

        if (width != image.width() || height != image.height()) {
            image.set(0, 0, width, height);
            locator.setImage(new RectF(image));
        }
    }

    /**
     * Ignored, so the gesture listener set in init keeps receiving every touch.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
    }

    @Override
    @Deprecated
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    @Deprecated
    public void setImageState(int[] state, boolean merge) {
    }

    @Override
    @Deprecated
    public void setImageResource(int resId) {
    }

    @Override
    @Deprecated
    public void setImageLevel(int level) {
    }

    /**
     * Like the other overridden setters below and above, this does nothing. Images enter only
     * through setImageURI, and internal code calls the super versions directly.
     */
    @Override
    @Deprecated
    public void setImageDrawable(Drawable drawable) {
    }

    @Override
    @Deprecated
    public void setImageTintMode(PorterDuff.Mode tintMode) {
    }

    @Override
    @Deprecated
    public void setImageTintList(ColorStateList tint) {
    }

    @Override
    @Deprecated
    public void setImageMatrix(Matrix matrix) {
    }

    @Override
    @Deprecated
    public void setImageBitmap(Bitmap bm) {
    }

    /**
     * BitmapDrawable draws the coarse base bitmap across the full image bounds. The decoded tiles
     * are then drawn over it at their image-coordinate rects, and because ImageView applies the
     * image matrix to the canvas, both layers line up.
     */
    private static class BitmapRegionDrawable extends BitmapDrawable {

        private RegionDecoder decoder;

        private RectF viewRect = new RectF();
        private RectF focusRect = new RectF();
        private RectF invalidateRect = new RectF();
        private Matrix image2ViewMatrix = new Matrix();
        private Matrix view2ImageMatrix = new Matrix();
        private Paint paint = new Paint();
        /**
         * This is the same map object the RegionDecoder owns and fills from its callback. Tiles
         * that arrive later therefore appear on the next draw without another decode call.
         */
        private Map<DecodeRegion, Bitmap> shownRegions;

        public BitmapRegionDrawable(Resources resources, RegionDecoder decoder) {
            super(resources, decoder.getBaseBitmap());

            this.decoder = decoder;

            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
        }

        public void setViewRect(RectF rect) {
            viewRect.set(rect);
            updateLayout();
        }

        public void setDisplayMatrix(Matrix matrix) {
            image2ViewMatrix.set(matrix);
            // The inverse is used by updateLayout to map the view rect back into image
            // coordinates.
            image2ViewMatrix.invert(view2ImageMatrix);
            updateLayout();
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);

            if (shownRegions == null) {
                return;
            }

            for (Map.Entry<DecodeRegion, Bitmap> entry : shownRegions.entrySet()) {
                DecodeRegion region = entry.getKey();

                RectF rect = region.getRect();
                Bitmap bitmap = entry.getValue();
                canvas.drawBitmap(bitmap, null, rect, getPaint());
            }
        }

        private void updateLayout() {
            // Skipped until onLayout has supplied a non-empty view rect.
            if (viewRect.width() <= 0 || viewRect.height() <= 0) {
                return;
            }
            // focusRect is the visible part of the image in full-resolution pixels; for example,
            // at 2x zoom a 540-wide view covers 270 image pixels.
            view2ImageMatrix.mapRect(focusRect, viewRect);
            shownRegions = decoder.decode(viewRect, focusRect);
            invalidateSelf();
        }

        @Override
        public int getIntrinsicWidth() {
            return decoder.width;
        }

        @Override
        public int getIntrinsicHeight() {
            return decoder.height;
        }
    }

    /**
     * Owns the native BitmapRegionDecoder, the coarse base bitmap and one tile grid per finer
     * sample size. decode picks a level, returns the tiles already in memory and queues the rest.
     */
    private static class RegionDecoder implements DecodeCallback {

        private View view;
        private BitmapRegionDecoder decoder;
        private int width;
        private int height;
        private int maxSize;
        private int sampleSize;
        private Bitmap baseBitmap;
        private DecodeLevel shownLevel = null;
        private Map<DecodeRegion, Bitmap> shownRegions = Collections
                .synchronizedMap(new HashMap<DecodeRegion, Bitmap>());

        private List<DecodeLevel> levelList = new ArrayList<>();
        private List<DecodeRegion> regionList = new ArrayList<>();

        private ExecutorService executor;
        private Handler handler;
        private DecodeTask decodeTask;

        public RegionDecoder(View view, InputStream input) throws IOException {
            this.handler = new Handler(Looper.getMainLooper());
            this.executor = Executors.newSingleThreadExecutor();
            this.view = view;
            this.decoder = BitmapRegionDecoder.newInstance(input, false);
            this.width = decoder.getWidth();
            this.height = decoder.getHeight();
            // On a 1080x1920 screen, maxSize is 540. For a 4000x3000 image, 3000/540 ≈ 5.56 rounds
            // to a sampleSize of 4, giving a 1000x750 base bitmap and levels at sample sizes 1 and
            // 2.
            this.maxSize = Math.min(view.getResources().getDisplayMetrics().widthPixels,
                    view.getResources().getDisplayMetrics().heightPixels) / 2;
            this.sampleSize = nearestPowerOf2(
                    (float) Math.min(this.width, this.height) / (float) this.maxSize);

            // Levels are added in ascending sample size, which getLevel relies on. A sampleSize of
            // 1 builds no levels, so only the base bitmap is ever shown.
            for (int i = 1; i < this.sampleSize; i *= 2) {
                levelList.add(new DecodeLevel(width, height, maxSize, i));
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Rect rect = new Rect(0, 0, width, height);
            this.baseBitmap = decoder.decodeRegion(rect, options);
        }

        public Bitmap getBaseBitmap() {
            return this.baseBitmap;
        }

        public DecodeLevel getLevel(RectF viewRect, RectF focusRect) {
            // The scale is image pixels per view pixel. With levels 1 and 2: scale 3 wants 2 and
            // gets level 2; scale 1.5 wants 1 and gets level 1. Scale 4 wants 4, finds no level
            // that coarse and returns null, so only the base bitmap shows.
            float wScaleVV = focusRect.width() / viewRect.width();
            float hScaleVV = focusRect.height() / viewRect.height();
            float scale = Math.min(wScaleVV, hScaleVV);

            int sampleSize = nearestPowerOf2(scale);

            if (levelList.size() == 0) {
                return null;
            }

            // Finest level whose sample size is still at least the wanted one
            DecodeLevel level = null;
            for (int i = levelList.size() - 1; i >= 0; i--) {
                DecodeLevel candidate = levelList.get(i);
                if (candidate.sampleSize < sampleSize) {
                    break;
                }
                level = candidate;
            }

            return level;
        }

        public Map<DecodeRegion, Bitmap> decode(RectF viewRect, RectF focusRect) {
            DecodeLevel level = getLevel(viewRect, focusRect);

            // Switching levels drops the previous level's tiles at once.
            if (level != shownLevel) {
                this.shownRegions.clear();
            }

            this.shownLevel = level;

            if (level == null) {
                return shownRegions;
            }

            // regionList is reused between calls and refilled here.
            level.getIntersectRegions(focusRect, this.regionList);

            Map<DecodeRegion, Bitmap> existsBitmaps = new HashMap<>();
            List<DecodeRegion> decodeRegions = new ArrayList<>();
            // Tiles whose weakly held bitmap is still alive are shown at once; the rest are queued
            // for decoding.
            for (DecodeRegion region : this.regionList) {
                Bitmap bitmap = region.getBitmap();
                if (bitmap != null) {
                    existsBitmaps.put(region, bitmap);
                } else {
                    decodeRegions.add(region);
                }
            }

            if (decodeRegions.size() != 0) {
                decode(decodeRegions, this);
            }

            // Replacing the map's contents drops tiles that have left the view, so their bitmaps
            // may be reclaimed and decoded again later.
            this.shownRegions.clear();
            this.shownRegions.putAll(existsBitmaps);

            return shownRegions;
        }

        private void decode(List<DecodeRegion> regionList, DecodeCallback callback) {
            // Only one task is live at a time. The previous task is cancelled, so it stops at its
            // next tile boundary, before the new list is queued on the single thread.
            if (this.decodeTask != null) {
                this.decodeTask.cancel();
            }
            this.decodeTask = new DecodeTask(handler, decoder, regionList, callback);
            this.executor.execute(this.decodeTask);
        }

        /**
         * Cancels the pending tiles, then frees the decoder on its own thread once the tile being
         * decoded is done, and ends that thread.
         */
        public void recycle() {
            // Queued on the same single thread, so decoder.recycle runs only after the task in
            // progress stops.
            if (this.decodeTask != null) {
                this.decodeTask.cancel();
            }
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    decoder.recycle();
                }
            });
            this.executor.shutdown();
        }

        @Override
        public void onDecode(final DecodeRegion region, final Bitmap bitmap) {
            // Runs on the main thread. A tile whose sample size differs from the shown level is
            // ignored, but the view is redrawn either way.
            if (this.shownLevel != null && this.shownLevel.sampleSize == region.sampleSize) {
                this.shownRegions.put(region, bitmap);
            }
            this.view.invalidate();
        }

        /**
         * Finds v, the smallest power of two not below s, and returns v if s is above 0.8v,
         * otherwise v/2. For example, 7 gives 8, 5.56 gives 4, and anything at or below 1 gives 1.
         */
        private static int nearestPowerOf2(float s) {
            int v = 1;
            if (s <= 1) {
                return 1;
            }

            while (v < s) {
                v <<= 1;
            }

            return s > v * 0.8F ? v : v / 2;
        }
    }

    /**
     * Decodes its own copy of the tile list, in order, on the executor thread, and posts each
     * result to the main thread.
     */
    private static class DecodeTask implements Runnable {

        private Handler handler;
        private BitmapRegionDecoder decoder;
        private List<DecodeRegion> regionList;
        private DecodeCallback callback;
        /**
         * Declared volatile because cancel runs on the main thread while run polls the flag on the
         * executor thread.
         */
        private volatile boolean canceled = false;

        public DecodeTask(Handler handler, BitmapRegionDecoder decoder,
                List<DecodeRegion> regionList, DecodeCallback callback) {
            this.handler = handler;
            this.decoder = decoder;
            this.regionList = new ArrayList<>(regionList);
            this.callback = callback;
        }

        public void cancel() {
            this.canceled = true;
        }

        @Override
        public void run() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Rect rect = new Rect();
            for (final DecodeRegion r : this.regionList) {
                // Checked once per tile, so a cancel still lets the tile in progress finish.
                if (this.canceled) {
                    return;
                }
                options.inSampleSize = r.getSampleSize();
                r.getRect().round(rect);
                final Bitmap bitmap = this.decoder.decodeRegion(rect, options);
                // The tile keeps only a weak reference; the posted Runnable holds the bitmap
                // strongly until the callback puts it into the shown map.
                r.setBitmap(bitmap);

                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDecode(r, bitmap);
                        }
                    }
                });
            }
        }
    }

    /**
     * Splits the full image into a grid of equal tiles for one sample size. Each tile spans at
     * most maxSize*sampleSize source pixels per side, so a decoded tile is about maxSize pixels or
     * less.
     */
    private static class DecodeLevel {

        private int width;
        private int height;
        private int maxSize;
        private int sampleSize;
        private List<DecodeRegion> regionList = new ArrayList<>();

        public DecodeLevel(int width, int height, int maxSize, int sampleSize) {
            this.width = width;
            this.height = height;
            this.maxSize = maxSize;
            this.sampleSize = sampleSize;

            int maxPixelSize = maxSize * sampleSize;
            // rows counts tiles across the width and cols down the height. For 4000x3000 with
            // maxSize 540 at sample 1, rows is 8 and cols is 6, giving 500x500 tiles; at sample 2
            // they are 4 and 3, giving 1000x1000 tiles.
            int rows = (int) Math.ceil(width / (float) maxPixelSize);
            int cols = (int) Math.ceil(height / (float) maxPixelSize);

            float regionWidth = width / (float) rows;
            float regionHeight = height / (float) cols;

            if (regionWidth <= 0 || regionHeight <= 0) {
                throw new IllegalArgumentException("region width & height can't be negative.");
            }

            RectF region = new RectF(0, 0, regionWidth, regionHeight);

            // The moving rect walks down one column of tiles, then resets to the top and steps
            // right. DecodeRegion copies the rect, so reusing one RectF is harmless.
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    this.regionList.add(new DecodeRegion(sampleSize, region));
                    region.offset(0, regionHeight);
                }
                region.offsetTo(region.left, 0);
                region.offset(regionWidth, 0);
            }
        }

        public void getIntersectRegions(RectF rect, List<DecodeRegion> outList) {
            outList.clear();
            for (DecodeRegion region : this.regionList) {
                // RectF.intersects needs an overlap of positive area, so tiles that only touch the
                // focus rect's edge are left out.
                if (RectF.intersects(region.getRect(), rect)) {
                    outList.add(region);
                }
            }
        }
    }

    /**
     * Uses identity equality, which works as a map key because each level keeps the same region
     * objects for the decoder's lifetime.
     */
    private static class DecodeRegion {

        private int sampleSize;
        private RectF rect;
        /**
         * Held weakly, so a tile bitmap that no map holds can be reclaimed; getBitmap then returns
         * null and the tile is decoded again.
         */
        private WeakReference<Bitmap> refBitmap;

        public DecodeRegion(int sampleSize, RectF rect) {
            this.sampleSize = sampleSize;
            this.rect = new RectF(rect);
        }

        public int getSampleSize() {
            return this.sampleSize;
        }

        public RectF getRect() {
            return this.rect;
        }

        public void setBitmap(Bitmap bitmap) {
            this.refBitmap = new WeakReference<Bitmap>(bitmap);
        }

        public Bitmap getBitmap() {
            if (this.refBitmap == null) {
                return null;
            } else {
                return this.refBitmap.get();
            }
        }
    }

    /**
     * Called on the main thread, through the handler, once for each decoded tile.
     */
    private interface DecodeCallback {

        void onDecode(DecodeRegion region, Bitmap bitmap);
    }
}
