/*
 * Draws a horizontal step track with one icon per step at the centre of equal-width segments,
 * joined by lines. Steps before the in-progress position use the completed icon and line paint,
 * the in-progress step the current icon, and later steps the next-step icon. setStepNum sets the
 * count and requests layout, onMeasure records the offered width, onSizeChanged fixes the vertical
 * centre, and onDraw recomputes the centre positions each frame from that width and the step
 * count. Color and position setters only store values, which take effect on the next draw.
 */
package com.fentadex.ymm.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.R;

import java.util.ArrayList;
import java.util.List;

public class StepsViewIndicator extends View {
    /**
     * 总共几步
     */
    private int mStepNum;
    /**
     * 完成的线条颜色
     */
    private int mCompletedLineColor;
    /**
     * 未完成的线条颜色
     */
    private int mUnCompletedLineColor;

    /**
     * 画笔
     */
    private Paint mUnCompletedPaint;
    private Paint mCompletedPaint;
    private Drawable completeDrawableIcon;
    private Drawable currentDrawableIcon;
    private Drawable unCompleteDrawableIcon;


    /**
     * 每一份线段的中心位置集合
     */
    private List<Float> mCircleCenterPointPositionList;


    private List<StepStateBean> mStepBeanList;

    /**
     * 进行中线条粗细
     */
    private float mCompletedLineHeight;

    /**
     * Called from onSizeChanged and at the start of each onDraw, before the centre positions are
     * recomputed, so during a draw it sees the previous frame's list.
     */
    private OnDrawIndicatorListener mOnDrawListener;

    /**
     * 进行中的位置
     */
    private int mComplectingPosition;
    /**
     * 每一等分线段的长度
     */
    private float eachLineWidth;
    /**
     * mCenterY is half the view height and is the y of every line and marker centre.
     */
    private float mLeftY, mRightY, mCenterY;
    /**
     * Width from the last measure pass that had a width constraint; onDraw divides it among the
     * steps.
     */
    private int screenWidth;
    /**
     * Marker side length in pixels, which is also the height the view asks for.
     */
    private int indicatorHeight;
    private float mCircleRadius;

    public void setmComplectingPosition(int position) {
        mComplectingPosition = position;
    }

    public float getmCircleRadius() {
        return mCircleRadius;
    }

    public float getLineWidth() {
        return eachLineWidth;
    }

    public interface OnDrawIndicatorListener {
        void ondrawIndicator();
    }

    public StepsViewIndicator(Context context) {
        this(context, null);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(214229);
        // Default marker size of 14dp in pixels, e.g. 42 at density 3; integer halving then gives
        // a radius of 21.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources()
                .getDisplayMetrics());
        mCircleRadius = indicatorHeight / 2;
        // The int cast truncates, so 2dp at density 2.75 gives 5 pixels, not 5.5.
        mCompletedLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                .getDisplayMetrics());
        // Zero steps until setStepNum is called, so onDraw draws nothing before then.
        mStepNum = 0;
        mUnCompletedLineColor = ContextCompat.getColor(getContext(), R.color.uncompleted_color);
        mCompletedLineColor = ContextCompat.getColor(getContext(), R.color.uncompleted_color);
        completeDrawableIcon = ContextCompat.getDrawable(getContext(), R.drawable.indicator_finished_icon);
        currentDrawableIcon = ContextCompat.getDrawable(getContext(), R.drawable.indicator_current_icon);
        unCompleteDrawableIcon = ContextCompat.getDrawable(getContext(), R.drawable.indicator_next_icon);
        init();
        AppMethodBeat.o(214229);
    }

    private void init() {
        AppMethodBeat.i(214230);
        // Starting with empty lists lets onDraw run before any steps are set.
        mCircleCenterPointPositionList = new ArrayList<>();

        mStepBeanList = new ArrayList<>();

        mUnCompletedPaint = new Paint();
        mCompletedPaint = new Paint();

        mUnCompletedPaint.setAntiAlias(true);
        mUnCompletedPaint.setColor(mUnCompletedLineColor);
        mUnCompletedPaint.setStyle(Paint.Style.STROKE);
        mUnCompletedPaint.setStrokeWidth(2);

        mCompletedPaint.setAntiAlias(true);
        mCompletedPaint.setColor(mCompletedLineColor);
        mCompletedPaint.setStyle(Paint.Style.STROKE);
        mCompletedPaint.setStrokeWidth(2);

        mCompletedPaint.setStyle(Paint.Style.FILL);
        mUnCompletedPaint.setStyle(Paint.Style.FILL);
        AppMethodBeat.o(214230);
    }
    /**
     * Changes marker size without a relayout, so the new height applies at the next measure.
     * Integer halving gives 7 for 15. mCircleRadius defaults to half of the default height.
     */
    public void setIconHeight(int indicatorHeight){
        this.indicatorHeight = indicatorHeight;
        mCircleRadius = indicatorHeight / 2;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(214231);
        // Without a width constraint the view asks for the width of two markers; otherwise it
        // takes the full offered width, under AT_MOST as well.
        int expectDesireWidth = indicatorHeight * 2;
        int expectDesireHeight = indicatorHeight;
        int desireWidth = expectDesireWidth;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            desireWidth = MeasureSpec.getSize(widthMeasureSpec);
            // screenWidth changes only here, so with an UNSPECIFIED width onDraw keeps the last
            // constrained width, which is zero before any.
            screenWidth = desireWidth;
        }
        int desireHeight = expectDesireHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            // Height is the marker size, reduced to the offered height if that is smaller; e.g. a
            // 42-pixel marker with 30 pixels offered gives 30.
            desireHeight = Math.min(desireHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
        //MUST CALL THIS
        setMeasuredDimension(desireWidth, desireHeight);
        AppMethodBeat.o(214231);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppMethodBeat.i(214232);
        super.onSizeChanged(w, h, oldw, oldh);
        // Vertical centre for lines and markers, recomputed whenever the size changes.
        mCenterY = getHeight() * 0.5f;
        mLeftY = mCenterY - mCompletedLineHeight / 2;
        mRightY = mCenterY + mCompletedLineHeight / 2;
        if (mOnDrawListener != null) {
            mOnDrawListener.ondrawIndicator();
        }
        AppMethodBeat.o(214232);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        AppMethodBeat.i(214233);
        super.onDraw(canvas);
        if (mOnDrawListener != null) {
            mOnDrawListener.ondrawIndicator();
        }

        // Positions are rebuilt each frame, so the list from getCircleCenterPointPositionList
        // changes with every draw.
        mCircleCenterPointPositionList.clear();
        // A count of zero becomes one only to avoid dividing by zero; the loop below still adds no
        // positions, so nothing is drawn.
        int stepNum = mStepNum == 0 ? 1 : mStepNum;
        // Integer division before widening: screenWidth 1000 with 3 steps gives 333, so the
        // centres are 166.5, 499.5 and 832.5.
        eachLineWidth = screenWidth / stepNum;
        float halfEachLineWidth = eachLineWidth / 2.0f;
        //计算好每一个分段线段的中心位置
        for (int i = 0; i < mStepNum; i++) {
            float pointPosition = i * eachLineWidth + halfEachLineWidth;
            mCircleCenterPointPositionList.add(pointPosition);
        }
        // Colors are applied again each frame so setter changes show on the next draw without new
        // paints.
        mUnCompletedPaint.setColor(mUnCompletedLineColor);
        mCompletedPaint.setColor(mCompletedLineColor);
        // One line per gap between neighbouring centres, completed when i is below the in-progress
        // position; with position 1 of 3 steps, segment 0 is completed and segment 1 is not.
        for (int i = 0; i < mCircleCenterPointPositionList.size() - 1; i++) {
            float startX = mCircleCenterPointPositionList.get(i);
            float endX = mCircleCenterPointPositionList.get(i + 1);
            if (i < mComplectingPosition) {
                canvas.drawLine(startX, mCenterY, endX, mCenterY, mCompletedPaint);
            } else {
                canvas.drawLine(startX, mCenterY, endX, mCenterY, mUnCompletedPaint);
            }
        }

        for (int i = 0; i < mCircleCenterPointPositionList.size(); i++) {
            float markerX = mCircleCenterPointPositionList.get(i);
            // A square of side twice the radius centred on the step point, drawn after the lines
            // so the icons cover the line ends.
            Rect markerRect = new Rect((int) (markerX - mCircleRadius), (int) (mCenterY - mCircleRadius), (int) (markerX + mCircleRadius), (int) (mCenterY + mCircleRadius));
            // Example with position 1 of 3 steps: marker 0 gets the completed icon, marker 1 the
            // current icon and marker 2 the next-step icon; a position past the last step shows
            // all of them completed.
            if (i < mComplectingPosition) {
                completeDrawableIcon.setBounds(markerRect);
                completeDrawableIcon.draw(canvas);
            } else {
                if (i == mComplectingPosition) {
                    currentDrawableIcon.setBounds(markerRect);
                    currentDrawableIcon.draw(canvas);
                } else {
                    unCompleteDrawableIcon.setBounds(markerRect);
                    unCompleteDrawableIcon.draw(canvas);
                }
            }
        }
        AppMethodBeat.o(214233);
    }

    /**
     * Returns the live list, which each onDraw clears and refills.
     */
    public List<Float> getCircleCenterPointPositionList() {
        return mCircleCenterPointPositionList;
    }

    public void setStepNum(List<StepStateBean> stepBeanList) {
        AppMethodBeat.i(214234);
        mStepBeanList = stepBeanList;
        mStepNum = mStepBeanList.size();
        // Only a relayout is requested; the next draw uses the new count.
        requestLayout();
        AppMethodBeat.o(214234);
    }

    public void setUnCompletedLineColor(int unCompletedLineColor) {
        mUnCompletedLineColor = unCompletedLineColor;
    }

    public void setCompletedLineColor(int completedLineColor) {
        mCompletedLineColor = completedLineColor;
    }

    public void setmOnDrawListener(OnDrawIndicatorListener onDrawListener) {
        mOnDrawListener = onDrawListener;
    }
}
