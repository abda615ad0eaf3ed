/*
 * Draws a minutes:seconds countdown as four digit boxes with a colon between the second and third
 * box, and ticks it down once per second. setData turns a target time into remaining seconds, and
 * run starts a Handler that repeatedly posts tickRunnable; each tick schedules a redraw, queues
 * the next tick, decrements the count and rebuilds the digit strings. Box geometry is computed
 * once in init, and onDraw paints from the parallel lists rectFList, rectList and strList, indexed
 * by box. stopCountdown removes the pending tick and drops the handler, detaching from the window
 * calls it, and OnCountDownListener is told when the count finishes and when the view is attached.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;

import java.util.ArrayList;
import java.util.List;

public class CargoTimerView extends View {
    /**
     * Number of digit boxes; setStrList writes indexes 0 to 3 and onDraw reads boxes 1 and 2 for
     * the colon, so all three lists must hold exactly this many entries.
     */
    private static final int DEFAULT_SIZE = 4;
    /** 文本颜色 */
    public static final int DEFAULT_TEXT_COLOR = Color.BLACK;
    /** 框长宽 */
    public static final int DEFAULT_RECT_SIZE_DP = 17;
    /** 文本大小 */
    public static final int DEFAULT_TEXT_SIZE_DP = 12;
    /** 框间距 */
    public static final int DEFAULT_GAP_SIZE_DP = 3;

    private OnCountDownListener mOnCountDownListener;

    private int height;
    private int width;
    private int gap;

    private Handler tickHandler;
    /**
     * Remaining seconds; tickRunnable finishes only when this equals exactly 0, and stopCountdown
     * sets it to -1.
     */
    private long seconds = 0; // 剩余秒数

    private Paint paintText;
    private Drawable background;

    /**
     * Float bounds of each box, used for text positions and the colon; rectList holds the same
     * boxes rounded to integers for Drawable.setBounds.
     */
    private List<RectF> rectFList = new ArrayList<>();
    private List<Rect> rectList = new ArrayList<>();
    private List<String> strList = new ArrayList<>();

    /**
     * Y coordinate for drawText that centers the digits vertically in a box; it depends on the
     * paint's font metrics and the box height.
     */
    private int baseline;

    private int textSize;

    public CargoTimerView(Context context) {
        super(context);
        init(context, null);
    }

    public CargoTimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CargoTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        int textColor = DEFAULT_TEXT_COLOR;
        // 文本背景大小
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RECT_SIZE_DP, getResources().getDisplayMetrics());
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RECT_SIZE_DP, getResources().getDisplayMetrics());
        // 间距大小
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GAP_SIZE_DP, getResources().getDisplayMetrics());
        if (attrs != null) {
            // Attributes from XML override the dp defaults computed above; missing attributes keep
            // those defaults.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CargoTimerView, 0, 0);
            // 颜色
            textColor = a.getColor(R.styleable.CargoTimerView_text_color, DEFAULT_TEXT_COLOR);
            // 间距
            gap = (int) a.getDimension(R.styleable.CargoTimerView_text_gap, gap);
            // Bg
            background = a.getDrawable(R.styleable.CargoTimerView_text_bg);
            // 高 宽
            height = (int) a.getDimension(R.styleable.CargoTimerView_rect_height, height);
            width = (int) a.getDimension(R.styleable.CargoTimerView_rect_width, width);

            a.recycle();
        }

        paintText = new Paint();
        // 文本的颜色
        paintText.setColor(textColor);
        // 文本的大小
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE_DP, getResources().getDisplayMetrics());
        paintText.setTextSize(textSize);
        // 抗锯齿
        paintText.setAntiAlias(true);
        // 设置绘制文本起始点为中心点
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTypeface(Typeface.DEFAULT_BOLD);

        for (int i = 0; i < DEFAULT_SIZE; i++) {
            // 后两个框额外偏移两个间距，留出冒号的位置
            int left = i * (width + gap) + (i > 1 ? gap * 2 : 0);
            RectF rectF = new RectF(left, 0, left + width, height);
            rectFList.add(rectF);
            strList.add("0");
            Rect rect = new Rect();
            // Rounding to an integer Rect is needed because Drawable.setBounds takes integer
            // bounds.
            rectFList.get(i).round(rect);
            rectList.add(rect);
        }

        // 设置基准线
        getMyBaseLine();
    }

    /**
     * 设置文本内容集合
     */
    private void setStrList() {
        // 分钟的拼接字符串
        String hm = "" + (seconds / 60 % 60);
        if (hm.length() > 1) {
            strList.set(0, hm.substring(0, 1));
            strList.set(1, hm.substring(1, 2));
        } else {
            strList.set(0, "0");
            strList.set(1, hm.substring(0, 1));
        }

        // 秒的拼接字符串
        String ms = "" + seconds % 60;
        if (ms.length() > 1) {
            strList.set(2, ms.substring(0, 1));
            strList.set(3, ms.substring(1, 2));
        } else {
            strList.set(2, "0");
            strList.set(3, ms.substring(0, 1));
        }
    }

    /**
     * 设置基准线
     */
    private void getMyBaseLine() {
        Paint.FontMetrics fm = paintText.getFontMetrics();
        // FontMetrics.top is negative and bottom positive, so this centers the glyph box; for
        // example height 34, top -22 and bottom 6 give (34 - 6 + 22) / 2 = 25.
        baseline = (int) ((height - fm.bottom - fm.top) / 2);
    }

    public void setData(long seconds) {
        // 目标时间大于当前时间时，才开始倒计
        this.seconds = seconds - (AdjustTime.get() / 1000);
        if (this.seconds > 0) {
            // run(0) only starts ticking when no handler exists; calling setData again during a
            // countdown just replaces the count, and the running tick chain carries on with it.
            run(0);
        } else {
            // A target already reached is clamped to zero and drawn as 00:00 without ticking, so
            // the finish listener is not called on this path.
            this.seconds = 0;
            setStrList();
            invalidate();
        }
    }

    /**
     * 设置时间倒计结束监听器
     */
    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.mOnCountDownListener = onCountDownListener;
    }

    /**
     * 设置框背景
     */
    public void setTextBgDrawable(Drawable drawable) {
        background = drawable;
        invalidate();
    }

    /**
     * 设置文本字号 默认为12
     */
    public void setCountdownTextSize(int size) {
        // The size goes straight to Paint.setTextSize, so it is in pixels; the baseline is
        // recomputed because it comes from the new font metrics.
        textSize = size;
        paintText.setTextSize(textSize);
        getMyBaseLine();
        invalidate();
    }

    /**
     * 设置字体
     */
    public void setCountdownTextType(Typeface typeface) {
        paintText.setTypeface(typeface);
        invalidate();
    }

    /**
     * 设置文字颜色
     *
     * @param color 16进制颜色标识
     */
    public void setCountdownTextColor(int color) {
        paintText.setColor(color);
        invalidate();
    }

    public void stopCountdown() {
        // Removing the pending tick and nulling the handler lets a later run() create a fresh
        // Handler and start again.
        seconds = -1;
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // At zero no further tick is posted. The handler is cleared, and the listener is told
            // when one is set.
            if (seconds == 0) {
                stopCountdown();
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onCountDownFinish();
                }
                return;
            }
            // The redraw request, the next tick and the digit update all happen in one tick, so
            // each second drops the count by exactly one.
            postInvalidate();
            tickHandler.postDelayed(tickRunnable, 1000);
            seconds--;
            setStrList();
        }
    };


    /**
     * 倒计时入口
     */
    private synchronized void run(long delay) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, delay);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; five gaps cover the three between boxes plus the two extra
        // reserved for the colon.
        setMeasuredDimension(width * 4 + gap * 5, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int n = rectFList.size();
        for (int i = 0; i < n; i++) {
            if (background != null) {
                // One drawable serves every box by moving its bounds before each draw.
                background.setBounds(rectList.get(i));
                background.draw(canvas);
            }
            // 绘制文本框内部的数字
            canvas.drawText(strList.get(i), rectFList.get(i).left + width / 2, baseline, paintText);
        }
        // 绘制冒号，居中于第二、三个框之间
        canvas.drawText(" : ", rectFList.get(1).right + (rectFList.get(2).left - rectFList.get(1).right) / 2
                , baseline, paintText);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach ends the tick chain; attaching again does not resume it, since
        // onAttachedToWindow only notifies the listener.
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }

    /**
     * 时间倒计结束监听器
     */
    public interface OnCountDownListener {
        /**
         * Called from the tick that finds the count at zero, on the handler's thread.
         */
        void onCountDownFinish();

        void onTimerViewAttach();
    }
}
