/*
 * Draws the view's text itself as a marquee that moves left across the view and restarts at the
 * right edge once it has fully left. init must run first to capture the text, its pixel width and
 * the view width. onDraw then draws at a position derived from step and, while scrolling is on,
 * advances step and invalidates, so each frame requests the next. A click toggles scrolling, and
 * SavedState carries the position and running flag across instance-state saves.
 */
package com.fentadex.ymm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自动滚动的TextView
 */
public class AutoScrollTextView extends AppCompatTextView implements View.OnClickListener{

    public static final String TAG = AutoScrollTextView.class.getSimpleName();

    private float textLength = 0f;// 文本长度
    private float viewWidth = 0f;
    /**
     * The drawn x is temp_view_plus_text_length minus this value, so step runs from textLength up
     * to viewWidth + 2 * textLength, gaining 2 px per running frame.
     */
    private float step = 0f;// 文字的横坐标
    private float temp_view_plus_text_length = 0.0f;// 用于计算的临时变量
    private float temp_view_plus_two_text_length = 0.0f;// 用于计算的临时变量
    private boolean isStarting = false;// 是否开始滚动
    private Paint paint = null;// 绘图样式
    private String text = "";// 滚动条文字

    public AutoScrollTextView(Context context) {
        super(context);
        initView();
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /** 初始化 */
    private void initView() {
        setOnClickListener(this);
        // 设置字体颜色
        setTextColor(Color.parseColor("#ff7e6848"));
        // onDraw draws with getPaint(), so this paint color is the marquee color.
        getPaint().setColor(0xff7e6848);
    }

    /** 根据当前文字和控件宽度初始化滚动参数 */
    public void init(final WindowManager wm) {
        // Call this after the text is set, and ideally after layout; it resets step, so it
        // restarts the scroll and discards any restored position.
        paint = getPaint();// 得到画笔
        text = getText().toString(); // 得到文字
        textLength = paint.measureText(text); // 得到文字的像素长度
        viewWidth = getWidth(); // 得到控件的宽度
        // 宽度为0时使用屏幕宽度
        if(viewWidth == 0 && wm != null){
            viewWidth = wm.getDefaultDisplay().getWidth();
        }
        // Example: viewWidth 300 and textLength 100 give bounds 400 and 500; x starts at 300, the
        // right edge, and resets after passing -100, when the text is fully off the left.
        step = textLength;
        temp_view_plus_text_length = viewWidth + textLength;
        temp_view_plus_two_text_length = (viewWidth + textLength * 2);
    }

    /** 保存滚动状态 */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState saveState = new SavedState(superState);
        saveState.step = step;
        saveState.isStarting = isStarting;
        return saveState;
    }

    /** 恢复滚动状态 */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        step = savedState.step;
        isStarting = savedState.isStarting;
    }

    /** 开始滚动 */
    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    /** 停止滚动 */
    public void stopScroll() {
        isStarting = false;
        invalidate();
    }

    /** 绘制 */
    @Override
    public void onDraw(Canvas canvas) {
        // 实现首尾相连
        float originY;
        // For CENTER_VERTICAL the baseline is half the padded height, halved as an int, plus a
        // third of the text size; height 50, no padding and size 30 give 25 + 10 = 35.
        if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            originY = (getMeasuredHeight() - getPaddingBottom() + getPaddingTop()) / 2 + getTextSize()
                    / 3;
        } else {
            originY = getTextSize() + getPaddingTop();
        }
        // TextView's own drawing is not called, so this is the only text drawn, even while
        // stopped.
        canvas.drawText(text, temp_view_plus_text_length - step, originY, getPaint());
        if (!isStarting) {
            return;
        }
        step += 2;// 每次滚动后的增量
        if (step > temp_view_plus_two_text_length) {
            step = textLength;
        }
        // Each frame requests the next, so the speed is 2 px per frame.
        invalidate();
    }

    public void onClick(View v) {
        if (isStarting) {
            stopScroll();
        } else {
            startScroll();
        }
    }

    /**
     * The Parcel constructor reads the flag array and then the float in the same order that
     * writeToParcel writes them.
     */
    public static class SavedState extends BaseSavedState {
        private SavedState(Parcel in) {
            super(in);
            isStarting = false;
            step = 0;
            boolean[] b = new boolean[1];
            if (in == null)
                return;
            in.readBooleanArray(b);
            isStarting = b[0];
            step = in.readFloat();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        public float step;
        public boolean isStarting;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeBooleanArray(new boolean[] {
                isStarting
            });
            dest.writeFloat(step);
        }

        @SuppressWarnings("unused")
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
