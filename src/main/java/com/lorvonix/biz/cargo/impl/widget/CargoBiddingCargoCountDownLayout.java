/*
 * Shows a countdown to a deadline as h:mm:ss or mm:ss, refreshed once a second by a Handler
 * created on the calling thread, and can hide itself while too much time remains. setData records
 * the deadline and either starts the tick or draws 00:00 once. Each tick recomputes the remaining
 * seconds from AdjustTime.get() and redraws. When the count reaches zero, the tick stops and posts
 * a PublishingRefreshEvent on the default EventBus. Attaching to a window re-runs setData with the
 * stored deadline and detaching stops the tick, so a reattached view resumes from the current
 * time.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.events.PublishingRefreshEvent;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;

import org.greenrobot.eventbus.EventBus;

public class CargoBiddingCargoCountDownLayout extends FrameLayout {
    private Handler tickHandler;
    private TextView mBiddingCargoCountDownTextView;
    private TextView mTvBiddingCargoCountDownTip;
    /**
     * Remaining whole seconds, recomputed from the deadline on every tick rather than counted
     * down.
     */
    private long seconds;
    private long deadlineTimeMillis = 0;
    /**
     * A value of zero or less means updateCountDown never hides the view.
     */
    private int visibleTimeLimit = 0;

    public CargoBiddingCargoCountDownLayout(Context context) {
        super(context);
        initView();
    }

    public CargoBiddingCargoCountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CargoBiddingCargoCountDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_publishing_biddingcargo_count_down, this);
        mBiddingCargoCountDownTextView = getView(R.id.tv_count_down_time);
        mTvBiddingCargoCountDownTip = getView(R.id.tv_count_down_tip);
    }

    public void setTipText(String text) {
        if (TextUtils.isEmpty(text)) {
            mTvBiddingCargoCountDownTip.setText("");
        } else {
            mTvBiddingCargoCountDownTip.setText(text);
        }
    }

    protected <V extends View> V getView(int resId) {
        View view = findViewById(resId);
        return (V) view;
    }

    /**
     * <p>
     * 计时控件可以显示的最大剩余时间
     *
     * @param visibleTimeLimit <= 0 时不做控制
     */
    public void setVisibleTimeLimit(int visibleTimeLimit) {
        this.visibleTimeLimit = visibleTimeLimit;
    }

    /**
     * The remaining time is cut to whole seconds, so 2,500 ms left gives 2. A zero or past
     * deadline skips the tick and draws 00:00 once.
     */
    public void setData(final long deadlineTimeMillis) {
        this.deadlineTimeMillis = deadlineTimeMillis;
        seconds = (deadlineTimeMillis - AdjustTime.get()) / 1000;
        if (seconds > 0) {
            run(0);
        } else {
            seconds = 0;
            updateCountDown();
        }
    }

    private void updateCountDown() {
        if (visibleTimeLimit > 0) {
            // With a limit of 600, 700 seconds left hides the view and 599 shows it again; the
            // early return also skips the text update while the view is hidden.
            if (seconds >= visibleTimeLimit) {
                setVisibility(GONE);
                return;
            } else {
                setVisibility(VISIBLE);
            }
        }

        if (seconds < 0) {
            seconds = 0;
        }
        StringBuilder sb = new StringBuilder();
        // For 3725 seconds this gives hours 1, minutes 2 and seconds 5, so the text is "1:02:05";
        // 65 seconds gives "01:05" with no hour part.
        int hours = (int) (seconds / 3600 % 24);
        if (hours > 0) {
            sb.append(hours).append(":");
        }
        int minutes = (int) (seconds / 60 % 60);
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes).append(":");
        int second = (int) (seconds % 60);
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        mBiddingCargoCountDownTextView.setText(sb.toString());
    }

    public void stopCountdown() {
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    /**
     * Schedules only when no Handler exists, so calling setData during a running countdown adds no
     * second tick chain; the running tick reads the new deadline on its next pass.
     */
    private synchronized void run(long delayMillis) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, delayMillis);
        }
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            seconds = (deadlineTimeMillis - AdjustTime.get()) / 1000;
            updateCountDown();
            // Stopping before the event is posted clears tickHandler, so a later setData can start
            // a new countdown.
            if (seconds <= 0) {
                stopCountdown();
                EventBus.getDefault().post(new PublishingRefreshEvent());
            } else {
                tickHandler.postDelayed(tickRunnable, 1000);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        stopCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // deadlineTimeMillis starts at 0, so attaching before any setData draws 00:00 without
        // ticking.
        setData(deadlineTimeMillis);
        super.onAttachedToWindow();
    }

    public void setTextColor(final int textColor) {
        mBiddingCargoCountDownTextView.setTextColor(textColor);
    }
}
