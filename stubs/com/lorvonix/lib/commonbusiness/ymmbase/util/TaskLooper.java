// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.TaskLooper:
// runs a task again and again in the background, after a start delay and at an interval, until its
// result passes the filter (onGetResult) or the total time runs out (onTimeOut); callbacks come on the
// main thread.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskLooper<T> {

    public interface LoopCallback<T> {
        void onGetResult(T result);

        void onTimeOut();
    }

    public interface ResultFilter<T> {
        boolean isYouWant(T result);
    }

    private final Callable<T> mTask;
    private final long mStartDelay;
    private final long mTotalTime;
    private final long mInterval;
    private final LoopCallback<T> mCallback;
    private ResultFilter<T> mFilter;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private ScheduledExecutorService mExecutor;
    private volatile boolean mQuit;

    public TaskLooper(Callable<T> task, long startDelay, long totalTime, LoopCallback<T> callback,
                      ResultFilter<T> filter, long interval) {
        mTask = task;
        mStartDelay = startDelay;
        mTotalTime = totalTime;
        mCallback = callback;
        mFilter = filter;
        mInterval = interval;
    }

    public void setResultFilter(ResultFilter<T> filter) {
        mFilter = filter;
    }

    public synchronized void loop() {
        if (mExecutor != null) {
            return;
        }
        mExecutor = Executors.newSingleThreadScheduledExecutor();
        final long deadline = SystemClock.elapsedRealtime() + mTotalTime;
        mExecutor.scheduleWithFixedDelay(() -> {
            if (mQuit) {
                return;
            }
            T result = null;
            try {
                result = mTask.call();
            } catch (Exception ignored) {
                // a failed try counts as an unwanted result
            }
            if (mFilter == null || mFilter.isYouWant(result)) {
                final T found = result;
                finish(() -> mCallback.onGetResult(found));
            } else if (SystemClock.elapsedRealtime() + mInterval > deadline) {
                finish(mCallback::onTimeOut);
            }
        }, mStartDelay, mInterval, TimeUnit.MILLISECONDS);
    }

    private void finish(Runnable callback) {
        if (mQuit) {
            return;
        }
        quit();
        if (mCallback != null) {
            mMain.post(callback);
        }
    }

    public synchronized void quit() {
        mQuit = true;
        if (mExecutor != null) {
            mExecutor.shutdownNow();
        }
    }
}
