/*
 * Throttles clicks with static, app-wide state; isCanClick and isFastDoubleClick share one
 * last-click time, so a call to either moves the window the other checks.
 */
package com.lorvonix.biz.order.impl.common.tab.base;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Calendar;

/**
 * <p/>
 * 防止重复点击的：
 * 每次点击直接保存时间，全局有效。
 * 同一个按钮重复点击的
 */

public class ConfigableFastClickUtil {


    /**
     * 可自行修改
     */
    public static final int NORMAL_INTERVA = 500;
    private static int sClickInterval = NORMAL_INTERVA;
    /**
     * 可自行修改
     */
    public static final int LONG_INTERVAL = 1000;

    private static long mLastClickTime;

    public static boolean isCanClick() {
        return isCanClick(NORMAL_INTERVA);
    }

    /**
     * 是否可以点击
     * 每次点击直接保存时间，全局有效。
     */
    public static boolean isCanClick(int fastClickInterval) {
        sClickInterval = fastClickInterval;
        long time = Calendar.getInstance().getTimeInMillis();
        //距上次点击已超过间隔
        if (time - mLastClickTime > sClickInterval) {
            mLastClickTime = time;
            return true;
        }
        return false;
    }

    /***
     * 只针对同一个按钮
     */
    private static long mLastButtonId = -1;

    public static boolean isFastDoubleClick(long buttonId) {
        long time = Calendar.getInstance().getTimeInMillis();

        long timeD = mLastClickTime;
        // timeD > 0 skips the check before any click time is recorded; a detected repeat leaves
        // both the time and the id unchanged.
        if (mLastButtonId == buttonId && timeD > 0 && time - timeD < NORMAL_INTERVA) {
            return true;
        }
        mLastClickTime = time;
        mLastButtonId = buttonId;
        return false;
    }
}
