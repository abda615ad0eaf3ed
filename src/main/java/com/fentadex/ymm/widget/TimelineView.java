/*
 * Draws one row of a vertical timeline: a line through the horizontal centre, broken around the
 * middle by a gap the marker fills. The line type decides which halves are drawn.
 * getTimeLineViewType maps a step's index and the step count to a type, and initLine stores that
 * type and redraws. Line width and marker size are given in dp and scaled by the display density.
 */
package com.fentadex.ymm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of a vertical timeline: a marker in the middle and the line above and below it, left
 * out above the first step and below the last.
 */
public class TimelineView extends View {
    public static final int LINE_START = 1;
    public static final int LINE_MIDDLE = 2;
    public static final int LINE_END = 3;
    /**
     * Draws neither half, so only the marker shows.
     */
    public static final int LINE_ONLY_ONE = 4;
    private static final int LINE_WIDTH_DP = 1;
    private static final int MARKER_SIZE_DP = 12;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The default draws both halves until initLine sets another type.
     */
    private int mLineType = LINE_MIDDLE;
    private Drawable mMarker;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(LINE_WIDTH_DP * getResources().getDisplayMetrics().density);
    }

    /**
     * The line type of step index of count steps.
     */
    public static int getTimeLineViewType(int index, int count) {
        // A count of 0 or 1 gives ONLY_ONE before the index is checked. With a count of 3, index 0
        // gives START, 1 gives MIDDLE and 2 gives END; any index past the end also gives END.
        if (count <= 1) {
            return LINE_ONLY_ONE;
        }
        if (index == 0) {
            return LINE_START;
        }
        return index >= count - 1 ? LINE_END : LINE_MIDDLE;
    }

    public void initLine(int lineType) {
        mLineType = lineType;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        mMarker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the marker size in pixels: 12dp at density 3 is 36px, half is 18, so the gap runs
        // from centerY-18 to centerY+18.
        int half = (int) (MARKER_SIZE_DP * getResources().getDisplayMetrics().density / 2);
        // The upper half is drawn for steps that have a step above them.
        if (mLineType == LINE_MIDDLE || mLineType == LINE_END) {
            canvas.drawLine(centerX, 0, centerX, centerY - half, mLinePaint);
        }
        // The lower half is drawn for steps that have a step below them.
        if (mLineType == LINE_MIDDLE || mLineType == LINE_START) {
            canvas.drawLine(centerX, centerY + half, centerX, getHeight(), mLinePaint);
        }
        if (mMarker != null) {
            // Bounds are set on each draw so the marker follows size changes; without a marker,
            // only the gap remains.
            mMarker.setBounds((int) centerX - half, (int) centerY - half, (int) centerX + half, (int) centerY + half);
            mMarker.draw(canvas);
        }
    }
}
