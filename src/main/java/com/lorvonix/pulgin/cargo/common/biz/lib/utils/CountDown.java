/*
 * Fires a callback once per second on a Looper thread until it is stopped. start picks the looper
 * of the calling thread, or the main looper if that thread has none. It then schedules a pool task
 * that posts an ON_COUNT message every second, starting at once. CountHandler turns each message
 * into onCount on that looper. stop tears down the pool, the handler and the callback together.
 * After that, start may be called again because mTimer is null.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dravelix.biz.threadpool.proxy.ProxyScheduledThreadPoolExecutor;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CountDown {
    private Callback callback;

    public interface Callback {

        void onCount(CountDown cd);
    }

    private ScheduledThreadPoolExecutor mTimer;
    private static final int ON_COUNT = 101;

    private Handler handler;

    public void start(Callback callback) {
        AppMethodBeat.i(207528);
        // While a countdown is running, a second start is ignored entirely, including its new
        // callback.
        if (mTimer != null) {
            AppMethodBeat.o(207528);
            return;
        }
        // Callbacks run on the starting thread when it has a looper, so a caller on the main
        // thread can touch views in onCount.
        if (Looper.myLooper() != null)
            handler = new CountHandler(Looper.myLooper());
        else
            handler = new CountHandler(Looper.getMainLooper());

        this.callback = callback;

        // The pool thread only posts messages. Any work done in a callback happens on the
        // handler's looper.
        mTimer = new ProxyScheduledThreadPoolExecutor(2);
        mTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(207526);
                handler.sendEmptyMessage(ON_COUNT);
                AppMethodBeat.o(207526);
            }
        }, 0, 1, TimeUnit.SECONDS);
        AppMethodBeat.o(207528);
    }

    public void stop() {
        AppMethodBeat.i(207529);
        if (mTimer == null) {
            AppMethodBeat.o(207529);
            return;
        }
        // shutdownNow stops further ticks. Removing queued messages then drops ticks that were
        // already posted but not yet handled.
        mTimer.shutdownNow();
        mTimer = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        this.callback = null;
        AppMethodBeat.o(207529);
    }

    private class CountHandler extends Handler {
        public CountHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(207527);
            super.handleMessage(msg);
            if (msg.what == ON_COUNT) {
                // The callback is checked for null because the handler dispatches to whatever
                // callback field is current when the message arrives.
                if (callback != null) {
                    callback.onCount(CountDown.this);
                }
            }
            AppMethodBeat.o(207527);
        }
    }
}
