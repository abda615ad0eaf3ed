/*
 * Reads device and process memory figures in megabytes through ActivityManager. Total RAM is
 * cached in a static after the first lookup with a non-null context. Available RAM and process PSS
 * are read fresh on each call. Every public method returns 0 for a null context.
 */
package com.lorvonix.biz.order.impl.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

/**
 * 性能参数通用工具
 */

public class PerformParamsTool {

    /**
     * Bytes per megabyte. Long division by it drops fractions, so 8,000,000,000 bytes gives 7629.
     */
    private static final int UNIT_M = 1024 * 1024;

    /**
     * -1 means not yet read; any value of 0 or more is returned as the cached figure.
     */
    private static long sTotalRam = -1;

    /**
     * 获取总内存（MB）
     */
    public static long getTotalRam(Context context) {
        if (sTotalRam >= 0) {
            return sTotalRam;
        }
        // A null context returns 0 without caching, so a later call can still fill the cache.
        if (context == null) {
            return 0;
        }

        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        // If the service was unavailable, totalMem keeps its default of 0, and 0 is cached for the
        // rest of the process.
        sTotalRam = memoryInfo.totalMem / UNIT_M;
        return sTotalRam;
    }

    /**
     * 获取剩余内存（MB）
     */
    public static long getAvailableRam(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        return memoryInfo.availMem / UNIT_M;
    }

    /**
     * 获取内存信息
     */
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(memoryInfo);
        }
        return memoryInfo;
    }

    /**
     * 获取进程占用的 pss（MB），不是rss
     */
    public static double getProcessMemory(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return 0;
        }

        int pid = android.os.Process.myPid();
        double processMemory = 0;
        try {
            Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
            if (memoryInfo.length > 0) {
                int totalPss = memoryInfo[0].getTotalPss();
                if (totalPss >= 0) {
                    // getTotalPss is in kilobytes, so dividing by 1024 gives megabytes as a
                    // double, for example 204800 gives 200.0. A negative value or any exception
                    // leaves the result at 0.
                    processMemory = (double) totalPss / (double) 1024;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return processMemory;
    }
}
