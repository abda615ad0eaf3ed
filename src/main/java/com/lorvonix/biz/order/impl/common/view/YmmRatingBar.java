/*
 * Draws a score bar as two rounded rectangles: a full-size bottom layer and a top layer whose
 * width is the current progress as a share of the maximum score. XML attributes set the colors,
 * the maximum, the starting score and whether changes animate. setScore either jumps straight to
 * the new score or hands it to a Runnable. That Runnable reposts itself on the view's queue and
 * moves the progress by a fixed step each run until it lands on the target. Detaching from the
 * window cancels any pending step.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;

/**
 * 自定义有动画效果的评分条
 */
public class YmmRatingBar extends View {

    private static final int DEFAULT_MAX_SCORE = 100;// 默认满分

    private static final int MIN_SCORE = 0;// 默认最小分数
    private static final int DRAWING_TIMES = 36; //将动画完成时间分割为36份
    private static final int DEFAULT_BOTTOM_LAYER_COLOR = 0xFFF5F5F5;// 默认下层颜色
    private static final int DEFAULT_TOP_LAYER_COLOR = 0xFFFDC78E;// 默认上层颜色
    private Paint bottomLayerPaint;
    private Paint topLayerPaint;
    private RectF mBarRect, mTopLayerRect;
    /**
     * Progress is in score units, not pixels. It is a float so animation steps can be fractional.
     * It starts at the initial score.
     */
    private float mCurrentDrawingProgress;
    private int mW, mH, mCornerRadius;//评分条的宽，高和圆角半径，圆角半径为高的一半
    private int bottomLayerColor;
    private int topLayerColor;
    private int maxScore;
    private int initialScore;
    private boolean useAnimation = true;

    public YmmRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomLayerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topLayerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarRect = new RectF();
        mTopLayerRect = new RectF();

        // Unset attributes fall back to the defaults above. The TypedArray must be recycled once
        // read.
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.YmmRatingBar);
        bottomLayerColor = typedArray.getColor(R.styleable.YmmRatingBar_bottomLayerColor, DEFAULT_BOTTOM_LAYER_COLOR);
        topLayerColor = typedArray.getColor(R.styleable.YmmRatingBar_topLayerColor, DEFAULT_TOP_LAYER_COLOR);
        maxScore = typedArray.getInt(R.styleable.YmmRatingBar_maxScore, DEFAULT_MAX_SCORE);
        initialScore = typedArray.getInt(R.styleable.YmmRatingBar_initialScore, MIN_SCORE);
        useAnimation = typedArray.getBoolean(R.styleable.YmmRatingBar_useAnimation, true);
        typedArray.recycle();

        bottomLayerPaint.setColor(bottomLayerColor);
        topLayerPaint.setColor(topLayerColor);
        mCurrentDrawingProgress = initialScore;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        mW = w;
        mH = h;
        mBarRect.set(0, 0, w, h);
        // Integer division, so a 15-pixel-high bar gets a radius of 7. This makes both ends fully
        // round.
        mCornerRadius = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(mBarRect, mCornerRadius, mCornerRadius, bottomLayerPaint);
        // Width in pixels is width × progress / max: 300 × 40 / 100 = 120. The next line raises
        // any positive width below the bar height up to the height. A score of 2 on a 20-pixel bar
        // still draws a 20-pixel pill, while 0 stays 0.
        float right = mW * mCurrentDrawingProgress / maxScore;
        //有分数时上层条宽度至少为mH，保证两端圆角完整
        right = right > 0 ? Math.max(right, mH) : right;
        mTopLayerRect.set(0, 0, right, mH);
        canvas.drawRoundRect(mTopLayerRect, mCornerRadius, mCornerRadius, topLayerPaint);
    }

    public void setScore(int progress) {
        setScore(progress, useAnimation);
    }

    /**
     * open a task to finish animation.
     *
     * @param progress
     * @param animation
     */
    private void setScore(int progress, boolean animation) {
        // Cancelling first keeps only one animation running. A new score starts from wherever the
        // previous animation had reached.
        removeCallbacks(animationTask);
        if (animation) {
            // The target must be set before posting, because the step size is computed from the
            // progress at this moment.
            animationTask.setTarget(progress);
            post(animationTask);
        } else {
            mCurrentDrawingProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the task would keep reposting and invalidating a view that is no longer
        // shown.
        removeCallbacks(animationTask);
        super.onDetachedFromWindow();
    }

    private AnimationTask animationTask = new AnimationTask();

    private class AnimationTask implements Runnable {

        private int target;
        private float delta;

        /**
         * The step is one thirty-sixth of the remaining distance. Going from 0 to 90 gives 2.5 per
         * run, and lowering the score gives a negative step. If the target equals the current
         * progress, the step is 0 and the first run snaps.
         */
        public void setTarget(int target) {
            this.target = target;
            //calculate how much should add to the original delta.
            delta = (target - mCurrentDrawingProgress) / DRAWING_TIMES;
        }

        /**
         * While more than one step remains, the run adds the step; otherwise it snaps exactly to
         * the target. The snap guarantees an end despite float rounding, so about 36 runs finish
         * the bar.
         */
        @Override
        public void run() {
            //if the difference is bigger than the delta,then do animation,otherwise,finish the task
            if (Math.abs(mCurrentDrawingProgress - target) > Math.abs(delta)) {
                mCurrentDrawingProgress += delta;
            } else {
                mCurrentDrawingProgress = target;
            }
            invalidate();//redraw
            // After the snap, progress equals the target exactly, so this comparison stops the
            // reposting.
            if (mCurrentDrawingProgress != target) {
                post(this);//post the task again.
            }
        }
    }

    public boolean isUseAnimation() {
        return useAnimation;
    }

    public void setUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
    }

    public int getBottomLayerColor() {
        return bottomLayerColor;
    }

    /**
     * Updates the paint as well as the field and redraws, so the color shows at once.
     */
    public void setBottomLayerColor(int bottomLayerColor) {
        this.bottomLayerColor = bottomLayerColor;
        bottomLayerPaint.setColor(bottomLayerColor);
        invalidate();
    }

    public int getTopLayerColor() {
        return topLayerColor;
    }

    public void setTopLayerColor(int topLayerColor) {
        this.topLayerColor = topLayerColor;
        topLayerPaint.setColor(topLayerColor);
        invalidate();
    }

    public int getMaxScore() {
        return maxScore;
    }

    /**
     * Only stored. The bar uses it the next time onDraw runs.
     */
    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getInitialScore() {
        return initialScore;
    }

    public void setInitialScore(int initialScore) {
        this.initialScore = initialScore;
    }
}
