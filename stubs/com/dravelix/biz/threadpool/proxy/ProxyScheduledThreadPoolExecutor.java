package com.dravelix.biz.threadpool.proxy;

/** Stand-in for the maker's monitored scheduled thread pool: a plain ScheduledThreadPoolExecutor. */
public class ProxyScheduledThreadPoolExecutor extends java.util.concurrent.ScheduledThreadPoolExecutor {
    public ProxyScheduledThreadPoolExecutor(int corePoolSize) {
        super(corePoolSize);
    }
}
