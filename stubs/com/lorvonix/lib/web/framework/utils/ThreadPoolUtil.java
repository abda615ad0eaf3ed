package com.lorvonix.lib.web.framework.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the web framework's shared thread pool. */
public class ThreadPoolUtil {
    private static final ExecutorService CACHED = Executors.newCachedThreadPool();

    public static ExecutorService getCachedThreadPool() {
        return CACHED;
    }
}
