/*
 * Draws its own cached copy of the text, scrolling from the right edge to the left and repeating;
 * tapping the view toggles the scrolling. init must run after the text is set, because it caches
 * the text, its measured width and the travel bounds that onDraw uses; text changed later is not
 * shown until init runs again. While scrolling, onDraw moves the text two pixels per frame and
 * invalidates itself. It notifies an optional LoopCallback each time the text leaves the view. The
 * offset and running flag survive state saving through SavedState.
 */
package com.lorvonix.biz.advertisement.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 支持onSaveInstance()保存、恢复页面状态【即旋转屏幕后还能保持在暂停的游跑状态】
 * 注意，若控件ID为0。onSaveInstance() 和 onRestoreInstance()不能够恢复状态；
 * <p/>
 * 实现了停下后点击控件重新游动功能。
 */
public class MarqueeTextView extends AppCompatTextView implements View.OnClickListener {
    public MarqueeTextView(Context context) {
        super(context);
        initView();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 循环游动的回调接口，每个周期开始时调用
     */
    public interface LoopCallback {
        void onNewLoop(MarqueeTextView textView, int loop);
    }


    private float textLength = 0f;// text length
    private float viewWidth = 0f;
    /**
     * Current offset: the text is drawn at x = viewWidth + textLength - step, so step = textLength
     * puts it exactly at the right edge.
     */
    private float step = 0f;// text step
    private float temp_view_plus_text_length = 0.0f;// for validate
    /**
     * Upper bound for step: once step passes viewWidth plus twice the text width, x is below minus
     * the text width and the text is fully off the left edge.
     */
    private float temp_view_plus_two_text_length = 0.0f;// for validate
    private boolean isStarting = false;// is scrolling
    private Paint paint = null;// paint
    private String text = ""; // text
    private LoopCallback loopCallback; // loop callback
    /**
     * Loops completed so far; the value is passed to the callback before it is incremented, so the
     * first callback receives 0, and it only grows while a callback is set.
     */
    private int count = 0;    // loop count


    private void initView() {
        this.setOnClickListener(this);
        this.setTextColor(Color.parseColor("#ff7e6848"));
    }

    public void setLoopCallback(LoopCallback loopCallback) {
        this.loopCallback = loopCallback;
    }


    /**
     * begin to scroll the text from the current position
     */
    public void startScroll() {
        // begin to scroll
        isStarting = true;
        invalidate();
    }

    /**
     * stop scrolling the text
     */
    public void stopScroll() {
        // stop the scroll
        isStarting = false;
        invalidate();
    }

    public void init(WindowManager windowManager) {
        paint = this.getPaint();
        text = this.getText().toString();
        textLength = paint.measureText(text);
        // Falls back to the display width when the view has not been laid out yet; with no
        // WindowManager the width stays 0.
        viewWidth = this.getWidth();

        if (viewWidth == 0) {
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                viewWidth = display.getWidth();
            }
        }
        // Resets the scroll to its start position, e.g. a 300-pixel view and 100-pixel text start
        // at x = 300 and wrap once step exceeds 500.
        step = textLength;
        temp_view_plus_text_length = viewWidth + textLength;
        temp_view_plus_two_text_length = viewWidth + textLength * 2;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // just to save the is running flag and the offset
        ss.step = step;
        ss.isStarting = isStarting;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state not written by this class is passed to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());
        // read the is running flag and the offset
        step = ss.step;
        isStarting = ss.isStarting;
    }


    @Override
    public void onDraw(Canvas canvas) {

        // for gravity
        // vertical center
        float textHeight;
        // With vertically centred gravity, the baseline is a third of the text size below half of
        // the padded height, e.g. size 30, height 60 and no padding give 10 + 30 = 40. Otherwise
        // it sits one text size below the top padding.
        if ((this.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            textHeight = getTextSize() / 3;
            textHeight += (getMeasuredHeight() - getPaddingBottom() + getPaddingTop()) / 2;
        } else {
            textHeight = getTextSize() + getPaddingTop();
        }
        // The superclass onDraw is not called, so only this cached text is drawn; it is drawn even
        // while stopped, at the last offset.
        canvas.drawText(text, temp_view_plus_text_length - step, textHeight, getPaint());
        if (!isStarting) {
            return;
        }
        // Advances two pixels per frame; the invalidate below schedules the next frame, so
        // scrolling continues until stopScroll clears the flag.
        step += 2; //  text step
        if (step > temp_view_plus_two_text_length) {
            // Wraps back to textLength rather than zero so the text re-enters from just outside
            // the right edge.
            step = textLength;
            // 回调，记录循环次数
            if (null != loopCallback)
                this.loopCallback.onNewLoop(this, count++);
        }
        invalidate();
    }


    /**
     * 点击时暂停或重新开始游动文字
     */
    @Override
    public void onClick(View view) {
        // 说明在游动，这个 需要暂停
        if (isStarting)
            this.stopScroll();

            // 已经停止了，这个重新滚动
        else
            this.startScroll();
    }

    /**
     * 处理存储、恢复 页面控件当前信息
     */
    public static class SavedState extends BaseSavedState {
        public boolean isStarting = false;      // is scrolling
        public float step = 0.0f;               // 恢复时的动画位移

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            // 保存 isStarting 和 step，并在 SavedState(Parcel) 中读取
            boolean[] b = new boolean[]{isStarting};
            out.writeBooleanArray(b);
            out.writeFloat(step);
        }

        // Parcelable 的 Creator
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        // 从 Parcel 中读取
        private SavedState(Parcel in) {
            super(in);

            // readBooleanArray fills the array it is given and needs the length to match what was
            // written, which is one element.
            boolean[] b = new boolean[]{false}; // 必须先初始化
            if (null != in) {
                in.readBooleanArray(b);
                isStarting = b[0];
                step = in.readFloat();
            }
        }
    }
}
