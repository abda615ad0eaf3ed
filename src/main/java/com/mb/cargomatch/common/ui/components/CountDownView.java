/*
 * Custom view that draws a minutes:seconds countdown as four digit boxes with a colon between the
 * second and third. A deadline becomes a count of remaining seconds, and a Handler runnable ticks
 * once a second, decrementing that count, rebuilding the four digit strings and redrawing, until
 * it reaches zero and the listener is told. run starts the Handler only when none is present and
 * stopCountdown clears it. Detaching stops the ticks, and attaching starts them again from the
 * stored deadline.
 */
package com.mb.cargomatch.common.ui.components;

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

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;

import java.util.ArrayList;
import java.util.List;

public class CountDownView extends View {

    /**
     * 方块默认宽高 单位 dp
     */
    public static final int DEFAULT_RECT_SIZE_DP = 17;

    /**
     * 中间冒号的默认间隙 单位 dp
     */
    public static final int DEFAULT_GAP_SIZE_DP = 3;

    /**
     * 文本默认字体颜色 黑色
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFF000000;

    /**
     * 文本默认字体大小 单位 dp
     */
    public static final int DEFAULT_TEXT_SIZE_DP = 12;

    /**
     * Number of digit boxes: two for minutes, two for seconds.
     */
    private static final int DEFAULT_SIZE = 4;

    /**
     * 文本字体大小
     */
    private int textSize;

    /**
     * 方块宽度
     */
    private int width;

    /**
     * 方块之间的间隙（冒号的大小）
     */
    private int gap;

    /**
     * 方块高度
     */
    private int height;

    /**
     * 画笔
     */
    private Paint paintText;

    /**
     * 方块背景
     */
    private Drawable background;

    /**
     * 方块基准线base
     */
    private int baseline;

    private Context context;

    /**
     * 当前倒计时总共的秒数 (如果传入的是时间戳，则会自动计算)
     */
    private long seconds = 0L;

    /**
     * 倒计时结束时间
     */
    private long deadlineTimeSeconds;

    /**
     * Non-null only while a countdown is scheduled; run and stopCountdown use it as the running
     * flag.
     */
    private Handler tickHandler;

    /**
     * 对应数字的矩形 用于绘制文字中心
     */
    private List<RectF> rectFList = new ArrayList<RectF>();

    /**
     * 对应数字的矩形 用于绘制区域
     */
    private List<Rect> rectList = new ArrayList<Rect>();

    /**
     * 对应矩形里的文字
     */
    private List<String> strList = new ArrayList<String>();

    private OnCountDownListener mOnCountDownListener;

    /**
     * Each pass re-posts itself a second later before decrementing, so ticking goes on until
     * seconds is zero; that pass clears tickHandler and notifies the listener once.
     */
    private Runnable tickRunnable = new Runnable() {
        public void run() {
            if (seconds <= 0) {
                tickHandler = null;
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onCountDownFinish();
                }
            } else {
                postInvalidate();
                // 下一秒启动倒计时
                tickHandler.postDelayed(tickRunnable, 1000);
                seconds--;
                setStrList();
            }
        }
    };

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

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        int paintColor = DEFAULT_TEXT_COLOR;
        //将dp转成像素 便于使用
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RECT_SIZE_DP, getResources().getDisplayMetrics());
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RECT_SIZE_DP, getResources().getDisplayMetrics());
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GAP_SIZE_DP, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownView, 0, 0);
            paintColor = a.getColor(R.styleable.CountDownView_countDownTextColor, DEFAULT_TEXT_COLOR);
            gap = (int) a.getDimension(R.styleable.CountDownView_textGap, gap);
            background = a.getDrawable(R.styleable.CountDownView_textBgRes);
            height = (int) a.getDimension(R.styleable.CountDownView_rectHeight, height);
            width = (int) a.getDimension(R.styleable.CountDownView_rectWidth, width);
            a.recycle();
        }
        paintText = new Paint();
        paintText.setColor(paintColor);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE_DP, getResources().getDisplayMetrics());
        paintText.setTextSize(textSize);
        paintText.setAntiAlias(true);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTypeface(Typeface.DEFAULT_BOLD);

        //初始化四个矩形
        for (int i = 0; i < DEFAULT_SIZE; i++) {
            // The two right boxes are pushed an extra 2*gap right to make room for the colon. With
            // 17dp boxes and a 3dp gap the lefts are 0, 20, 46 and 66dp.
            int leftPadding = (width + gap) * i + (i > 1 ? gap * 2 : 0);
            RectF rectF = new RectF(leftPadding, 0, leftPadding + width, height);
            rectFList.add(rectF);
            strList.add("0");
            Rect rect = new Rect();
            // Integer copy of each box, used as the background drawable's bounds.
            rectFList.get(i).round(rect);
            rectList.add(rect);
        }
        getMyBaseLine();
    }

    /**
     * 将整型时间转换成字符串并临时存储
     */
    private void setStrList() {
        // Hours are dropped by the %60, so 3725 seconds shows 02:05; each part is split into two
        // digits, with a leading "0" for single digits, e.g. 125 seconds gives 0,2,0,5.
        String minuteStr = (seconds / 60L % 60L) + "";
        if (minuteStr.length() > 1) {
            strList.set(0, minuteStr.substring(0, 1));
            strList.set(1, minuteStr.substring(1, 2));
        } else {
            strList.set(0, "0");
            strList.set(1, minuteStr.substring(0, 1));
        }

        String secondStr = (seconds % 60L) + "";
        if (secondStr.length() > 1) {
            strList.set(2, secondStr.substring(0, 1));
            strList.set(3, secondStr.substring(1, 2));
        } else {
            strList.set(2, "0");
            strList.set(3, secondStr.substring(0, 1));
        }
    }

    private void getMyBaseLine() {
        Paint.FontMetrics fm = paintText.getFontMetrics();
        // fm.top is negative, so this puts the text's vertical middle at the box's middle.
        baseline = (int) ((height - fm.bottom - fm.top) / 2);
    }

    /**
     * 设置倒计时结束时间（秒）
     *
     * @param seconds 结束时间，单位秒
     */
    public void setData(long seconds) {
        deadlineTimeSeconds = seconds;
        // AdjustTime.get() is in milliseconds, so it is divided down to seconds before
        // subtracting; a deadline already past leaves a static 00:00.
        this.seconds = deadlineTimeSeconds - (AdjustTime.get() / 1000);
        if (this.seconds > 0) {
            // If a countdown is already running, run does nothing and the existing runnable
            // continues with the new seconds value.
            run(0);
        } else {
            this.seconds = 0;
            setStrList();
            invalidate();
        }

    }

    /**
     * 设置倒计时（毫秒）
     *
     * @param created  创建时间
     * @param deadline 结束时间
     */
    public void setData(long created, long deadline, OnCountDownListener listener) {
        // Stopping first lets run post a fresh runnable with the remainder delay.
        stopCountdown();
        mOnCountDownListener = listener;
        // Only the gap between created and deadline matters; the deadline is re-based on the
        // current time so a later reattach resumes from it. E.g. a 5300ms gap gives 5 seconds,
        // with the first tick after the 300ms remainder.
        long timeDiff = deadline - created;
        deadlineTimeSeconds = (AdjustTime.get() + timeDiff) / 1000;
        seconds = timeDiff / 1000;
        long length = timeDiff % 1000;
        if (seconds > 0) {
            run(length);
        } else {
            this.seconds = 0;
            setStrList();
            invalidate();
        }
    }


    public void setOnCountDownListener(OnCountDownListener listener) {
        mOnCountDownListener = listener;
    }

    /**
     * 设置方块背景
     */
    public void setTextBgDrawable(Drawable background) {
        this.background = background;
        invalidate();
    }

    /**
     * 设置文本字体大小
     */
    public void setCountdownTextSize(int textSize) {
        this.textSize = textSize;
        paintText.setTextSize(textSize);
        getMyBaseLine();
        invalidate();
    }

    /**
     * 设置字体颜色
     */
    public void setCountdownTextColor(int paintColor) {
        paintText.setColor(paintColor);
        invalidate();
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    /**
     * 开始倒计时
     *
     * @param tick 毫秒数
     */
    private synchronized void run(long tick) {
        // A second call while running is ignored, so ticks never double up.
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, tick);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four boxes and five gaps, three between boxes plus the extra 2*gap for the colon; with
        // 17dp and 3dp that is 83dp, matching the last box's right edge.
        int width = this.width * DEFAULT_SIZE + this.gap * (DEFAULT_SIZE + 1);
        setMeasuredDimension(width, this.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int sum = rectFList.size();

        for (int i = 0; i < sum; i++) {
            if (background != null) {
                background.setBounds(rectList.get(i));
                background.draw(canvas);
            }
            // x is each box's centre, since the paint aligns text to CENTER; the colon after the
            // loop is centred in the wider space between boxes 1 and 2, e.g. at 41.5dp with the
            // default sizes.
            canvas.drawText(strList.get(i), rectFList.get(i).left + width / 2, baseline, paintText);
        }
        //画冒号
        canvas.drawText(":", rectFList.get(1).right + (rectFList.get(2).left - rectFList.get(1).right) / 2f, baseline, paintText);

        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callbacks here keeps the runnable from ticking after the view leaves the
        // window.
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // Restarts from deadlineTimeSeconds, which both setData overloads assign.
        setData(deadlineTimeSeconds);
        super.onAttachedToWindow();
    }

    public interface OnCountDownListener {
        void onCountDownFinish();
    }

}
