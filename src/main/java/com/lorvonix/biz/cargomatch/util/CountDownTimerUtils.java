/*
 * Counts down a fixed duration on an Android Handler, calling onTick about once per interval and
 * onFinish once the deadline passes. start fixes a deadline on the elapsed-realtime clock and
 * posts the first message. Each message works out the time left from that deadline, so late
 * delivery does not add up over ticks. cancel removes queued messages and sets a flag that stops
 * the tick branch from posting again.
 */
package com.lorvonix.biz.cargomatch.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public abstract class CountDownTimerUtils {

    private static final int MSG = 1;

    private boolean mCancelled = false;


    private final long mMillisInFuture;//倒计时时长

    private final long mCountdownInterval;//计时间隔

    private long mStopTimeInFuture;//停止时间

    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final void cancel() {
        mHandler.removeMessages(MSG);
        mCancelled = true;
    }

    /**
     * A duration of zero or less calls onFinish at once and posts nothing; otherwise the deadline
     * is now plus the full duration.
     */
    public synchronized final CountDownTimerUtils start() {
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        mCancelled = false;
        return this;
    }

    private MyHandler mHandler = new MyHandler(this);

    public static class MyHandler extends Handler {
        WeakReference<CountDownTimerUtils> mActivityReference;

        public MyHandler(CountDownTimerUtils activity) {
            mActivityReference = new WeakReference<CountDownTimerUtils>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler holds the timer only weakly; once the timer has been collected, messages
            // are ignored.
            CountDownTimerUtils countDownTimerUtils = mActivityReference.get();
            if (countDownTimerUtils == null) return;
            synchronized (this) {
                final long millisLeft = countDownTimerUtils.mStopTimeInFuture - SystemClock.elapsedRealtime();

                // Example with interval 1000: 300 ms left posts one message 300 ms later, which
                // then reaches onFinish without another onTick.
                if (millisLeft <= 0) {
                    countDownTimerUtils.onFinish();
                } else if (millisLeft < countDownTimerUtils.mCountdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    // Example with interval 1000: if onTick takes 2500 ms, delay starts at -1500,
                    // and the loop raises it to -500 and then 500, so the next tick lands on the
                    // next interval boundary.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    countDownTimerUtils.onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownTimerUtils.mCountdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countDownTimerUtils.mCountdownInterval;

                    // Only this branch checks the cancel flag; cancel also removes any message
                    // already queued.
                    if (!countDownTimerUtils.mCancelled) {
                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }
                }
            }
        }
    }


}
