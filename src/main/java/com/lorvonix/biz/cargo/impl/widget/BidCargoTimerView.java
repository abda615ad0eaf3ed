/*
 * Counts down to a deadline in a TextView as [HH:]MM:SS. setData stores the deadline, draws the
 * current value at once and starts a Handler tick. Each one-second tick recomputes the time left
 * from AdjustTime.get() rather than decrementing a counter. The listener is told when the
 * countdown ends and whenever the view is attached; detaching stops the ticks.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;

/**
 * @description: 竞价的计时器
 */
public class BidCargoTimerView extends TextView {

    /**
     * Compared directly with AdjustTime.get(), and the difference is divided by 1000 to get
     * seconds.
     */
    private long deadlineTimeSeconds;
    private long seconds;
    private Handler tickHandler;
    private OnCountDownListener mOnCountDownListener;
    private String timeStr = "";

    public interface OnCountDownListener {
        void onCountDownFinish();

        void onTimerViewAttach();
    }

    public BidCargoTimerView(final Context context) {
        super(context);
    }

    public BidCargoTimerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BidCargoTimerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(long deadlineTime) {
        this.deadlineTimeSeconds = deadlineTime;
        checkSeconds();
        setStrList();
        setText(timeStr);
        // Only starts ticking if no handler exists yet, so calling setData again while running
        // does not double the ticks.
        run(0);
    }

    private long checkSeconds() {
        // Example: left = 3,725,400 gives seconds = 3725, which setStrList shows as 01:02:05.
        long left = deadlineTimeSeconds - AdjustTime.get();
        seconds = left / 1000;

        // A passed deadline shows 00:00 in grey; time still left shows in orange.
        if (seconds <= 0) {
            seconds = 0;
            setTextColor(getResources().getColor(R.color.text_999999));
        } else {
            setTextColor(getResources().getColor(R.color.color_FFFA871E));
        }
        return left;
    }

    private void setStrList() {

        long totalSeconds = seconds;

        int hours = (int) totalSeconds / 3600;
        int minutes = (int) totalSeconds % 3600 / 60;
        int second = (int) totalSeconds % 3600 % 60;

        timeStr = "";

        // Hours are shown only when above zero, so 65 seconds shows as 01:05. Values below 10 get
        // a leading zero, and zero minutes or seconds show as 00.
        if (hours > 0 && hours <= 9) {
            timeStr += "0" + hours + ":";
        } else if (hours > 9) {
            timeStr += hours + ":";
        }
        if (minutes > 0 && minutes <= 9) {
            timeStr += "0" + minutes + ":";
        } else if (minutes > 9) {
            timeStr += minutes + ":";
        } else {
            timeStr += "00:";
        }
        if (second > 0 && second <= 9) {
            timeStr += "0" + second;
        } else if (second > 9) {
            timeStr += second;
        } else {
            timeStr += "00";
        }
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.mOnCountDownListener = onCountDownListener;
    }

    public void stopCountdown() {
        // Clearing the handler lets a later run() create a fresh one and restart the countdown.
        seconds = -1;
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    private synchronized void run(final long millis) {
        // The new Handler uses the looper of the thread that calls run().
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, millis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // Called before the superclass attach, typically so the owner can call setData again after
        // a detach has stopped the timer.
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            final long left = checkSeconds();
            setStrList();
            setText(timeStr);
            // Finishes only once at least half a second has passed the deadline; until then the
            // view keeps ticking and shows grey 00:00.
            if (left <= -500) {
                stopCountdown();
                if (mOnCountDownListener != null) {
                    mOnCountDownListener.onCountDownFinish();
                }
            } else {
                // Reposts itself every second until the finish condition or stopCountdown ends it.
                tickHandler.postDelayed(tickRunnable, 1000);
            }
        }
    };
}
