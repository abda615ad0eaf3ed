// Stand-in for the maker's base library class com.lorvonix.lib.util.thread.ExecutorUtils: a shared
// executor for delayed and repeated work.
package com.lorvonix.lib.util.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorUtils {
    private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(2, r -> {
        Thread thread = new Thread(r, "executor-utils");
        thread.setDaemon(true);
        return thread;
    });

    private ExecutorUtils() {
    }

    public static ScheduledExecutorService scheduledThreadExecutor() {
        return SCHEDULED;
    }
}
