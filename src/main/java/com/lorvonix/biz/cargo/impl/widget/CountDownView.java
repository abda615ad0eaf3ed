/*
 * Draws a countdown as four digit boxes, two for minutes and two for seconds, with a colon between
 * the second and third box, and lowers it once a second. A setData call turns a deadline into the
 * seconds field and starts tickRunnable through a Handler; each tick requests a redraw, reposts
 * itself a second later, decrements seconds and refreshes strList, which onDraw paints into the
 * boxes laid out in init. When seconds has reached zero, the next tick notifies the optional
 * OnCountDownListener and stops. Detaching stops the ticks, and attaching recomputes the remaining
 * time from the stored deadline.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;

import java.util.ArrayList;
import java.util.List;

public class CountDownView extends View {
    public static final int DEFAULT_TEXT_COLOR = 0xFF000000;
    public static final int DEFAULT_TEXT_SIZE_DP = 12;
    public static final int DEFAULT_GAP_SIZE_DP = 3;
    public static final int DEFAULT_RECT_SIZE_DP = 17;
    /**
     * Only the minute part (seconds / 60 % 60) and the second part are drawn, so whole hours are
     * dropped.
     */
    private long seconds = 0;
    /**
     * Parallel lists with one entry per box: float bounds for placing text, rounded integer copies
     * for the background drawable's bounds, and the digit each box shows.
     */
    private List<RectF> rectFList = new ArrayList<>();
    private List<Rect> rectList = new ArrayList<>();
    private List<String> strList = new ArrayList<>();
    private Paint paintText;
    private Context context;
    private int textSize;
    private long deadlineTimeSeconds;
    private Drawable background;
    private int gap;
    private int baseline;
    private int height;
    private int width;
    /**
     * Non-null while a tick is pending; run() starts a countdown only when it is null.
     */
    private Handler tickHandler;

    public interface OnCountDownListener {
        void onCountDownFinish();
    }

    private OnCountDownListener mOnCountDownListener;

    private static final int DEFAULT_SIZE = 4;

    public CountDownView(Context context) {
        super(context);
        init(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        int textColor = DEFAULT_TEXT_COLOR;

        TypedArray typedArray;
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RECT_SIZE_DP, getResources().getDisplayMetrics());
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RECT_SIZE_DP, getResources().getDisplayMetrics());
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GAP_SIZE_DP, getResources().getDisplayMetrics());
        // Without attributes, no background is drawn.
        if (attributeSet != null) {
            typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CountDownView, 0, 0);
            textColor = typedArray.getColor(R.styleable.CountDownView_countDownTextColor, textColor);
            // getDimension already gives pixels; the defaults above are 17dp and 3dp, 51px and 9px
            // at density 3.
            gap = (int) typedArray.getDimension(R.styleable.CountDownView_textGap, gap);
            background = typedArray.getDrawable(R.styleable.CountDownView_textBgRes);
            height = (int) typedArray.getDimension(R.styleable.CountDownView_rectHeight, height);
            width = (int) typedArray.getDimension(R.styleable.CountDownView_rectWidth, width);
            typedArray.recycle();
        }

        paintText = new Paint();
        paintText.setColor(textColor);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE_DP, getResources().getDisplayMetrics());
        paintText.setTextSize(textSize);
        paintText.setAntiAlias(true);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTypeface(Typeface.DEFAULT_BOLD);

        for (int i = 0; i < DEFAULT_SIZE; i++) {
            // Boxes sit width + gap apart, with two extra gaps before the third box to leave room
            // for the colon; with width 51 and gap 9 they start at 0, 60, 138 and 198, and the
            // last ends at 249 = 4*51 + 5*9, as onMeasure computes.
            int startPosition = (width + gap) * i + (i > 1 ? gap * 2 : 0);
            RectF rectF = new RectF(startPosition, 0, startPosition + width, height);
            rectFList.add(rectF);
            strList.add("0");
            Rect rect = new Rect();
            rectFList.get(i).round(rect);
            rectList.add(rect);
        }
        // The baseline depends on both the box height and the text size, so it is computed after
        // the paint is configured.
        getMyBaseLine();
    }

    /**
     * 将秒数换算成MM:SS格式，并放入strList中
     */
    private void setStrList() {
        // Example: 3725 seconds gives minute 62 % 60 = 2 and second 5, so the boxes read 0, 2, 0,
        // 5.
        long minute = (seconds / 60) % 60;
        String minutesString = minute + "";
        if (minutesString.length() > 1) {
            strList.set(0, minutesString.substring(0, 1));
            strList.set(1, minutesString.substring(1, 2));
        } else {
            strList.set(0, "0");
            strList.set(1, minutesString.substring(0, 1));
        }
        long second = seconds % 60;
        String secondsString = second + "";
        if (secondsString.length() > 1) {
            strList.set(2, secondsString.substring(0, 1));
            strList.set(3, secondsString.substring(1, 2));
        } else {
            strList.set(2, "0");
            strList.set(3, secondsString.substring(0, 1));
        }
    }

    /**
     * 获取baseLine,使每次的同一位置的字上下居中
     */
    private void getMyBaseLine() {
        Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
        // top is negative and bottom positive, so this is the box centre moved down by half of
        // (ascent minus descent), which centres the digits vertically in every box.
        baseline = (int) ((height - fontMetrics.bottom - fontMetrics.top) / 2);
    }

    public void setData(long time) {
        deadlineTimeSeconds = time;
        // time is a deadline in seconds, compared with AdjustTime.get() divided by 1000; while a
        // tick is pending, run() does nothing, so a repeat call only changes seconds and the ticks
        // keep their schedule.
        seconds = deadlineTimeSeconds - AdjustTime.get() / 1000;
        if (seconds > 0) {
            run(0);
        } else {
            // A deadline already passed shows 00:00 without notifying the listener.
            seconds = 0;
            setStrList();
            invalidate();
        }
    }

    public void setData(long nowTime, long time, OnCountDownListener listener) {
        // Stopping first makes run() below post a fresh tick with the new sub-second alignment.
        stopCountdown();
        mOnCountDownListener = listener;
        // Example: nowTime 1000 and time 62500 give mss 61500, so seconds is 61 and the first tick
        // comes after 500 ms and shows 01:00, keeping later ticks on whole seconds.
        long mss = time - nowTime;
        // The deadline is rebased onto AdjustTime so that onAttachedToWindow can recompute the
        // remainder later.
        deadlineTimeSeconds = (AdjustTime.get() + mss) / 1000;
        seconds = mss / 1000;
        long ms = mss % 1000;

        if (seconds > 0) {
            run(ms);
        } else {
            seconds = 0;
            setStrList();
            invalidate();
        }
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        mOnCountDownListener = listener;
    }

    public void setTextBgDrawable(Drawable bg) {
        this.background = bg;
        invalidate();
    }

    /**
     * size goes to Paint.setTextSize in pixels; the baseline is recomputed because it depends on
     * the font metrics.
     */
    public void setCountdownTextSize(int size) {
        this.textSize = size;
        paintText.setTextSize(size);
        getMyBaseLine();
        invalidate();
    }

    public void setCountdownTextColor(int color) {
        paintText.setColor(color);
        invalidate();
    }

    /**
     * Clears tickHandler as well as the pending tick, so the next run() can start again; the
     * listener is not called.
     */
    public void stopCountdown() {
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the ticks run on the thread that
     * started them.
     */
    private synchronized void run(long ms) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, ms);
        }
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // At zero the listener fires and nothing more is posted. tickHandler is cleared, so
            // a later run() can start a new countdown.
            if (seconds <= 0) {
                tickHandler = null;
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onCountDownFinish();
                }
                return;
            }
            // The redraw is queued before the decrement but runs after this runnable returns, so
            // it paints the new value; after the tick that reaches 0, the next one a second later
            // fires the listener.
            postInvalidate();
            tickHandler.postDelayed(tickRunnable, 1000);
            seconds--;
            setStrList();
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the view is always four box widths plus five gaps wide
        // and one box high.
        int eachHeight = height;
        int eachWidth = width * DEFAULT_SIZE;
        int padding = gap * 5;
        int sumWidth = eachWidth + padding;
        setMeasuredDimension(sumWidth, eachHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int size = rectFList.size();
        for (int i = 0; i < size; i++) {
            // One drawable serves every box, and its bounds are moved to each box before it is
            // drawn.
            if (background != null) {
                background.setBounds(rectList.get(i));
                background.draw(canvas);
            }
            // With Align.CENTER the x coordinate is the box centre; width / 2 uses integer
            // division.
            float rectX = rectFList.get(i).left + width / 2;
            canvas.drawText(strList.get(i), rectX, baseline, paintText);
        }
        // The colon sits at the midpoint of the wider gap between boxes 1 and 2, e.g. 111 + 27 / 2
        // = 124.5 with the sizes in init's example.
        float colonMargin = rectFList.get(1).right + (rectFList.get(2).left - rectFList.get(1).right) / 2.0f;
        canvas.drawText(":", colonMargin, baseline, paintText);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending tick on detach; the listener stays set for a later attach.
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // Recomputes only from deadlineTimeSeconds, which both setData overloads set.
        setData(deadlineTimeSeconds);
        super.onAttachedToWindow();
    }
}
