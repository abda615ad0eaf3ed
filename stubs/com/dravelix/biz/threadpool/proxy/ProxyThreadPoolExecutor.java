package com.dravelix.biz.threadpool.proxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Stand-in for the maker's monitored thread pool: a plain ThreadPoolExecutor. */
public class ProxyThreadPoolExecutor extends java.util.concurrent.ThreadPoolExecutor {
    public ProxyThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }
}
