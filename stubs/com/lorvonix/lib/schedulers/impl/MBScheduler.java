// Stand-in for the scheduler that com.lorvonix.lib.schedulers.impl.MBSchedulers hands out: runs Actions
// on its own threads, now, later or repeatedly, and cancels them.
package com.lorvonix.lib.schedulers.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MBScheduler {
    private final ScheduledThreadPoolExecutor mExecutor;
    private final Map<Action, Future<?>> mScheduled = new ConcurrentHashMap<>();

    MBScheduler(final String name, int threads) {
        final AtomicInteger count = new AtomicInteger();
        mExecutor = new ScheduledThreadPoolExecutor(threads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void schedule(Action action) {
        mScheduled.put(action, mExecutor.submit(action));
    }

    /** Runs the work now, as an Action. */
    public void schedule(final Runnable runnable) {
        schedule(new Action() {
            @Override
            public void action() {
                runnable.run();
            }
        });
    }

    public void schedule(Action action, long delay, TimeUnit unit) {
        mScheduled.put(action, mExecutor.schedule(action, delay, unit));
    }

    public void scheduleAtFixedRate(Action action, long initialDelay, long period, TimeUnit unit) {
        mScheduled.put(action, mExecutor.scheduleAtFixedRate(action, initialDelay, period, unit));
    }

    /** Stops the action if it has not run yet, and any repeats of it. */
    public void cancel(Action action) {
        Future<?> future = action == null ? null : mScheduled.remove(action);
        if (future != null) {
            future.cancel(false);
        }
    }

    public ExecutorService getExecutorService() {
        return mExecutor;
    }
}
