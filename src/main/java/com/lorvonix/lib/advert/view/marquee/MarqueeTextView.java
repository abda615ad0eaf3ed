/*
 * Draws its text by hand so it slides from the right edge to past the left edge, 2 pixels per
 * frame while started. While scrolling, each onDraw schedules the next frame with invalidate. init
 * must be called after the text is set: it snapshots the text, its width and the view width, and
 * derives the start and end offsets from them. Each finished pass resets the offset and passes an
 * increasing count to the optional LoopCallback. The scroll offset and running flag survive state
 * saving through SavedState.
 */
package com.lorvonix.lib.advert.view.marquee;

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

@Deprecated
public class MarqueeTextView extends AppCompatTextView {

    public interface LoopCallback {
        void onNewLoop(MarqueeTextView view, int count);
    }

    private LoopCallback loopCallback;

    // 文字长度
    private float textLength = 0f;
    // view宽度
    private float viewWidth = 0f;
    /**
     * The scroll offset: x = temp_view_plus_text_length - step. It starts at textLength, so the
     * first x equals viewWidth, just off the right edge.
     */
    private float step = 0f;
    // 开始滚动的坐标
    private float temp_view_plus_text_length = 0f;
    // 结束滚动的坐标
    private float temp_view_plus_two_text_length = 0f;
    private boolean isStarting = false;
    private Paint paint = null;
    private String text = "";

    private int count = 0;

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

    private void initView() {
        // Default colour; AdvertisementMarqueeTextView overrides it with a colour resource.
        setTextColor(Color.parseColor("#ff7e6848"));
    }

    public void setLoopCallback(LoopCallback loopCallback) {
        this.loopCallback = loopCallback;
    }

    public void init(WindowManager windowManager) {
        paint = getPaint();
        text = getText().toString();
        textLength = paint.measureText(text);
        viewWidth = this.getWidth();
        // Before layout the width is 0, so the display width is used instead. With a null
        // windowManager it stays 0.
        if (viewWidth == 0) {
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                viewWidth = display.getWidth();
            }
        }
        step = textLength;
        temp_view_plus_text_length = viewWidth + textLength;
        temp_view_plus_two_text_length = viewWidth + textLength * 2;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.step = step;
        savedState.isStarting = isStarting;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Only step and isStarting are restored; the text and lengths come from init.
            step = savedState.step;
            isStarting = savedState.isStarting;
        }
    }

    public void startScroll() {
        // Both start and stop return early if already in the requested state, so repeated calls
        // trigger no extra redraw.
        if (isStarting) {
            return;
        }
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        if (!isStarting) {
            return;
        }
        isStarting = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float y;
        if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            // Rough baseline for centred text: height 100 with no padding and textSize 30 gives 50
            // + 10 = 60. The first term uses integer division.
            y = (getMeasuredHeight() - getPaddingBottom() + getPaddingTop()) / 2 + getTextSize() / 3f;
        } else {
            y = getTextSize() + getPaddingTop();
        }
        // Draws the text captured by init, not getText(). Until init runs, the text is empty and
        // nothing visible is drawn.
        canvas.drawText(text, temp_view_plus_text_length - step, y, getPaint());
        if (isStarting) {
            step += 2;// 控制尺度
            // The pass ends when x drops below -textLength. With viewWidth 1080 and textLength
            // 200, step goes from 200 past 1480, which takes 641 frames.
            if (step > temp_view_plus_two_text_length) {
                step = textLength;
                if (loopCallback != null) {
                    // count is post-incremented, so the first finished pass reports 0.
                    loopCallback.onNewLoop(this, count++);
                }
            }
            // Requests the next frame from inside onDraw; once stopScroll clears isStarting, the
            // loop ends after one more draw.
            invalidate();
        }
    }

    public static class SavedState extends View.BaseSavedState {

        public boolean isStarting = false;

        public float step = 0;

        SavedState(Parcelable in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The flag is written as a one-element boolean array before the float. The Parcel
            // constructor must read them in the same order and with the same array length.
            out.writeBooleanArray(new boolean[]{this.isStarting});
            out.writeFloat(this.step);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            // With a null Parcel the fields keep their defaults of false and 0.
            boolean[] b = new boolean[]{false};
            if (in != null) {
                in.readBooleanArray(b);
                this.isStarting = b[0];
                this.step = in.readFloat();
            }
        }
    }
}
