/*
 * Shows the time left to a deadline, split across a minutes view and a seconds view and refreshed
 * once a second by a Handler. setData stores the deadline, draws the current value at once and
 * starts the tick. Each tick recomputes the remaining time from AdjustTime.get(), formats it with
 * setStrList into timeStr, and setText splits that string into the two views. Once the deadline is
 * 500 ms past, the tick stops and tells the listener. Detaching stops the tick, while attaching
 * only notifies the listener.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;

/**
 * 倒计时控件
 */
public class CargoBlockBidCargoTimerView extends LinearLayout {

    private Handler tickHandler; //Handler用于循环刷新
    private TextView tvMin;
    private TextView tvSec;
    private long seconds = 0;
    /**
     * checkSeconds subtracts AdjustTime.get() from this value and divides the difference by 1000
     * to get seconds.
     */
    private long deadlineTimeSeconds;
    /**
     * setStrList writes this value and setText reads it, so setStrList must run first on each
     * refresh.
     */
    private String timeStr = "";
    private OnCountDownListener mOnCountDownListener;

    public CargoBlockBidCargoTimerView(Context context) {
        super(context);
        initView();
    }

    public CargoBlockBidCargoTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CargoBlockBidCargoTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.layout_block_bid_cargo_timer_view, this);
        tvMin = view.findViewById(R.id.tv_min);
        tvSec = view.findViewById(R.id.tv_sec);
    }

    public void setData(long deadlineTimeSeconds) {
        this.deadlineTimeSeconds = deadlineTimeSeconds;
        checkSeconds();
        setStrList();
        setText(timeStr);
        // run(0) posts the first tick at once; if a tick chain already exists it keeps running and
        // reads the new deadline on its next pass.
        run(0);
    }

    /**
     * Returns the raw difference so the tick can test the 500 ms grace period, while seconds is
     * clamped at zero for display; a difference of -300 gives seconds 0 and the tick goes on.
     */
    private long checkSeconds() {
        long subTime = deadlineTimeSeconds - AdjustTime.get();
        seconds = subTime / 1000;
        if (seconds <= 0) {
            seconds = 0;
        }
        return subTime;
    }

    private void setStrList() {
        long totalTimeSecond = seconds;
        // 小时
        int hour = (int) totalTimeSecond / 3600;
        // 分钟
        int minute = (int) totalTimeSecond % 3600 / 60;
        // 秒
        int second = (int) totalTimeSecond % 3600 % 60;
        // Hours appear only when above zero, while minutes and seconds are always two digits. For
        // 125 seconds this gives minute 2, second 5 and "02:05"; for 3725 it gives "01:02:05".
        timeStr = "";
        if (hour > 0 && hour <= 9) {// 一位数补零
            timeStr += "0" + hour + ":";
        } else if (hour > 9) {
            timeStr += hour + ":";
        }
        if (minute > 0 && minute <= 9) {// 一位数补零
            timeStr += "0" + minute + ":";
        } else if (minute > 9) {
            timeStr += minute + ":";
        } else {
            timeStr += "00:";
        }
        if (second > 0 && second <= 9) {// 一位数补零
            timeStr += "0" + second;
        } else if (second > 9) {
            timeStr += second;
        } else {
            timeStr += "00";
        }
    }

    public void setOnCountDownListener(OnCountDownListener countDownListener) {
        this.mOnCountDownListener = countDownListener;
    }

    public void stopCountdown() {
        // The next setData or tick overwrites this marker through checkSeconds.
        seconds = -1;
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
    }

    private synchronized void run(long delayMillis) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, delayMillis);
        }
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long totalTime = checkSeconds();
            setStrList();
            setText(timeStr);
            // Finishes only 500 ms past the deadline, after 00:00 is already shown. From then on
            // the tick is no longer reposted.
            if (totalTime <= -500) {
                // Stopping first clears tickHandler, so the listener, or a later setData, can
                // restart the timer.
                stopCountdown();
                if (null != mOnCountDownListener) {
                    mOnCountDownListener.onCountDownFinish();
                }
            } else {
                // Reposting on the same Handler keeps exactly one tick chain alive.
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
        // Only notifies the listener and does not restart the tick, so after reattaching the
        // countdown restarts only if setData is called again.
        if (null != mOnCountDownListener) {
            mOnCountDownListener.onTimerViewAttach();
        }
        super.onAttachedToWindow();
    }

    public void setText(String text) {
        // Empty text shows 00 in both views.
        if(TextUtils.isEmpty(text)){
            tvMin.setText("00");
            tvSec.setText("00");
            return;
        }
        String[] times = text.split(":");
        // Only the first two parts are used, and text without a colon leaves both views unchanged.
        if(times.length>1){
            tvMin.setText(times[0]);
            tvSec.setText(times[1]);
        }
    }

    public interface OnCountDownListener {
        void onTimerViewAttach();

        void onCountDownFinish();
    }
}
