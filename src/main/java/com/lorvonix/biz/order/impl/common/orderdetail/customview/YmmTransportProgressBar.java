/*
 * Draws a horizontal progress track with a car picture riding above the front of its fill.
 * setProgress clamps the target to 0..100 and starts a linear ValueAnimator. Each update turns the
 * animated percent into a pixel fill width, shifts the picture so its right edge follows the fill
 * front, tells the listener and calls invalidate. onDraw then paints the picture, the grey track
 * and the orange fill, reading the fields the animator writes.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorvonix.biz.order.impl.R;

public class YmmTransportProgressBar extends View {

    /**
     * Measured size in px. mWidth stays 0 until a measure pass with an EXACTLY width spec, and
     * every pixel value the animator computes scales by it.
     */
    private int mWidth, mHeight;

    /**
     * Target percent after clamping to 0..100; each animation runs from 0 up to it.
     */
    private float mProgress;

    private ProgressListener mProgressListener;

    private ValueAnimator progressAnimator;

    private BitmapDrawable mBitmapDrawable;

    // 画笔：总进度条 进度
    private Paint bgPaint, progressPaint;

    // 当前进度
    private float currentProgress;

    // 默认动画时长 1000ms
    private int duration = 1000;

    // 动画图片 宽高 在canvas 移动的距离
    private float drawableHeight, drawableWidth, moveDis;

    // 图片矩形区域
    private Rect drawableRect = new Rect();

    private int progressPaintWidth;

    // 背景色, 进度色
    private int bgColor = 0xFFF2F2F2, progressColor = 0xFFFFA75C;

    // 总进度条高度，图片顶部和总进度条的距离，进度条圆角半径
    private int progressHeight, progressMarginTop, roundRectRadius;

    // 总进度条 矩形区域 进度条 矩形区域
    private RectF bgRectF = new RectF(), progressRectF = new RectF();

    /**
     * Wrap_content height is picture height + 2dp margin + two 1dp strokes + 3dp track, e.g. a
     * 40px picture at density 2 gives 40 + 4 + 2*2 + 6 = 54px.
     */
    private int mViewHeight;

    public YmmTransportProgressBar(Context context) {
        this(context, null);
    }

    public YmmTransportProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YmmTransportProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressPaintWidth = dp2px(1);
        progressHeight = dp2px(3);
        roundRectRadius = dp2px(3);
        progressMarginTop = dp2px(2);

        // drawPicture needs the underlying Bitmap, so the resource is used as a BitmapDrawable.
        mBitmapDrawable = (BitmapDrawable) this.getResources()
                .getDrawable(R.drawable.car);
        drawableHeight = mBitmapDrawable.getIntrinsicHeight();

        // View的高度
        mViewHeight = (int) (drawableHeight + progressMarginTop + progressPaintWidth * 2 + progressHeight);

        // With FILL style the stroke width does not change the drawn shapes; it only enters the
        // height formula above.
        bgPaint = newPaint(progressPaintWidth,
                bgColor, Paint.Style.FILL);
        progressPaint = newPaint(progressPaintWidth,
                progressColor, Paint.Style.FILL);
    }

    private Paint newPaint(int strokeWidth, int paintColor, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(paintColor);
        paint.setAntiAlias(true);
        paint.setStyle(style);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMode, width),
                measureHeight(heightMode, height));
    }

    /**
     * For AT_MOST or UNSPECIFIED, mWidth is left unchanged and its last value (0 at first) is
     * returned.
     */
    private int measureWidth(int widthMode, int width) {
        if (widthMode == MeasureSpec.EXACTLY) {
            // match_parent
            mWidth = width;
        }
        return mWidth;
    }

    private int measureHeight(int heightMode, int height) {
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            // wrap_content
            mHeight = mViewHeight;
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // match_parent
            mHeight = height;
        }
        return mHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPicture(canvas);
        // The track comes before the fill so the orange fill covers the grey track where they
        // overlap.
        drawBgProgress(canvas);
        drawProgress(canvas);
    }

    private void drawBgProgress(Canvas canvas) {
        bgRectF.left = 0f;
        bgRectF.top = drawableHeight + progressMarginTop;
        bgRectF.right = mWidth;
        bgRectF.bottom = bgRectF.top + progressHeight;
        canvas.drawRoundRect(bgRectF, roundRectRadius, roundRectRadius, bgPaint);
    }

    private void drawProgress(Canvas canvas) {
        progressRectF.left = 0f;
        progressRectF.top = drawableHeight + progressMarginTop;
        progressRectF.right = currentProgress;
        progressRectF.bottom = progressRectF.top + progressHeight;
        canvas.drawRoundRect(progressRectF, roundRectRadius, roundRectRadius, progressPaint);
    }

    private void drawPicture(Canvas canvas) {
        drawableWidth = mBitmapDrawable.getIntrinsicWidth();
        drawableRect.left = (int) moveDis;
        drawableRect.top = 0;
        drawableRect.right = (int) (drawableWidth + moveDis);
        drawableRect.bottom = (int) drawableHeight;
        // A null source rect draws the whole bitmap scaled into drawableRect, which moveDis shifts
        // horizontally.
        canvas.drawBitmap(mBitmapDrawable.getBitmap(), null, drawableRect, bgPaint);
    }

    /**
     * Each call restarts from 0 rather than from the shown progress. Cancelling first keeps an old
     * animator from writing currentProgress alongside the new one.
     */
    private void startAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(0f, mProgress);
        // Duration scales with the target: at the 1000ms default, 50% runs 500ms and 0% gives a
        // zero-length run.
        progressAnimator.setDuration((long) ((duration * mProgress) / 100f));
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                // Percent to pixels, e.g. ratio 50 with mWidth 400 gives 200px of fill.
                currentProgress = (ratio * mWidth) / 100f;
                if (mProgressListener != null) {
                    mProgressListener.currentProgressListener(ratio);
                }
                // With a 60px-wide picture and 200px of fill, moveDis is 140, so the picture spans
                // 140..200. drawableWidth is only set in drawPicture, so before the first draw it
                // is 0 and moveDis equals the fill width. A fill past mWidth leaves moveDis
                // unchanged.
                if (currentProgress >= drawableWidth && currentProgress <= mWidth) {
                    moveDis = currentProgress - drawableWidth;
                } else if (currentProgress < drawableWidth) {
                    moveDis = 0;
                }
                invalidate();
            }
        });
        if (!progressAnimator.isStarted()) {
            progressAnimator.start();
        }
    }

    public YmmTransportProgressBar setProgressListener(ProgressListener progressListener) {
        this.mProgressListener = progressListener;
        return this;
    }

    /**
     * Returns this for chaining. Out-of-range input is clamped, e.g. 120 becomes 100 and -5
     * becomes 0.
     */
    public YmmTransportProgressBar setProgress(float progress) {
        this.mProgress = progress;
        if (progress > 100f) {
            this.mProgress = 100f;
        } else if (progress < 0) {
            this.mProgress = 0;
        }
        startAnimation();
        return this;
    }

    public interface ProgressListener {
        void currentProgressListener(float currentProgress);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 3dp at density 2.75 gives
     * 8.25 + 0.5 → 8px.
     */
    protected int dp2px(float dp) {
        int pxValue = (int) (dp * getContext().getResources()
                .getDisplayMetrics().density + 0.5f);
        return pxValue;
    }

}
