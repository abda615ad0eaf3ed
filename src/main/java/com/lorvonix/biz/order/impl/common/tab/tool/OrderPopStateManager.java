/*
 * Keeps a process-wide set of query strings in a lazily created singleton: put marks a query and
 * exist tests for it. getInstance uses double-checked locking on the volatile field so that only
 * one instance is built across threads. The ConcurrentHashMap allows put and exist to run
 * concurrently.
 */
package com.lorvonix.biz.order.impl.common.tab.tool;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 弹窗接口返回状态存储类
 */
public class OrderPopStateManager {

    private Map<String, Boolean> stateMap;
    private static volatile OrderPopStateManager mInstance;

    private OrderPopStateManager() {
        stateMap = new ConcurrentHashMap<String, Boolean>(10);
    }

    public static OrderPopStateManager getInstance() {

        if (mInstance != null) {
            return mInstance;
        }
        synchronized (OrderPopStateManager.class) {
            if (mInstance == null) {
                mInstance = new OrderPopStateManager();
            }
        }

        return mInstance;
    }

    public void put(String query) {
        stateMap.put(query, true);
    }

    public boolean exist(String query) {
        // A null or empty query counts as already present.
        if (TextUtils.isEmpty(query)) {
            return true;
        }

        if (stateMap.containsKey(query)) {
            return true;
        }
        return false;
    }
}
