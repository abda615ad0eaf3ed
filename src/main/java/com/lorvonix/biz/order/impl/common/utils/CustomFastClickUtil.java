/*
 * Throttles clicks: isCanClick allows a click only when more than 500 ms have passed since the
 * last allowed one. The time sits in a static field shared by every caller.
 */
package com.lorvonix.biz.order.impl.common.utils;

import java.util.Calendar;

public class CustomFastClickUtil {
    private static long mLastClickTime = 0;
    private static long mLastButtonId = -1;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * 判断是否可以点击，防止快速点击
     * 返回true，才可以点击
     */
    public static boolean isCanClick() {
        boolean flag;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            flag = true;
            // Only allowed clicks reset the timer, so steady rapid tapping is refused until 500 ms
            // after the last accepted tap.
            mLastClickTime = currentTime;
        } else {
            flag = false;
        }

        return flag;
    }
}
