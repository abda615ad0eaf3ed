/*
 * Counts whole seconds down from a start value and reports each change through a Callback, then
 * reports the finish. Ticks run on a Handler bound to the calling thread's looper, or the main
 * looper if that thread has none. A non-null mHandler marks a running countdown. When the
 * countdown finishes, the handler and callback are cleared, so the same instance can be started
 * again.
 */
package com.lorvonix.biz.advertisement.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CountDown {
    private static final int MSG_COUNT = 0x65;
    private static final int MSG_FINISH = 0x66;

    private Handler mHandler;
    private Callback mCallback;
    private int start;
    private int count;
    private boolean mManualStop;
    /**
     * The remaining time comes from wall-clock time elapsed since this moment, not from counting
     * ticks.
     */
    private long startMills;

    public void start(Callback callback, int count) {

        // A start() call while a countdown is still running is ignored, and its callback is never
        // used.
        if (mHandler != null)
            return;

        if (Looper.myLooper() != null) {
            mHandler = new CountHandler(Looper.myLooper());
        } else {
            mHandler = new CountHandler(Looper.getMainLooper());
        }

        mCallback = callback;
        this.start = count;
        this.count = count;
        this.mManualStop = false;
        startMills = System.currentTimeMillis();
        // The first tick runs as soon as the looper handles it. Since count already equals start,
        // onCount is not called for the initial value.
        mHandler.sendEmptyMessage(MSG_COUNT);
    }

    public void stop() {
        if (mHandler == null)
            return;
        mManualStop = true;
        // The finish goes through the handler, so onFinish runs on the looper thread. mManualStop
        // lets callers tell a stop() apart from a natural finish.
        mHandler.sendEmptyMessage(MSG_FINISH);
    }

    public boolean isManualStop() {
        return mManualStop;
    }

    public int getCount() {
        // Returns -1 when no countdown is running.
        return isCounting() ? count : -1;
    }

    public boolean isCounting() {
        return mHandler != null;
    }

    private class CountHandler extends Handler {
        public CountHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNT:{
                    // Example: with start 5 and 2300 ms elapsed, the integer division gives 2, so
                    // value is 3.
                    int value = start - (int)((System.currentTimeMillis() - startMills) / 1000);
                    if (value <= 0) {
                        value = 0;
                        sendEmptyMessage(MSG_FINISH);
                    } else {
                        // Polling every 50 ms means a change of second is noticed within about 50
                        // ms.
                        sendEmptyMessageDelayed(MSG_COUNT,50);
                    }
                    // onCount fires only when the whole-second value changes, including a final
                    // call with 0 before onFinish.
                    if (count != value) {
                        count = value;
                        if (mCallback != null) {
                            mCallback.onCount(CountDown.this, value);
                        }
                    }
                }
                break;
                case MSG_FINISH:

                    if (mCallback != null) {
                        mCallback.onFinish(CountDown.this);
                    }
                    // Clearing the handler makes isCounting() false and lets start() run again.
                    mHandler = null;
                    mCallback = null;
                    break;
            }

        }
    }

    public interface Callback {

        void onCount(CountDown countDown, int count);

        void onFinish(CountDown countDown);
    }
}
