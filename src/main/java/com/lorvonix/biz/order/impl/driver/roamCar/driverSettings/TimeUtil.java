/*
 * Formats optional epoch timestamps for display, and shows TIME_NO_LIMIT in place of a null time.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings;

import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;

public class TimeUtil {
    public static final String TIME_NO_LIMIT = "时间不限";
    public static final String PLEASE_CHOOSE_TIME = "请选择";
    public static String getTimeStrWithMinus(Long time) {
        return time == null ? TIME_NO_LIMIT : TimeUtils.getYMDFormat(time, "yyyy-MM-dd HH:mm");
    }

    public static String getTimeStrWithDot(Long time) {
        return time == null ? TIME_NO_LIMIT : TimeUtils.getYMDFormat(time, "yyyy.MM.dd HH:mm");
    }

    /**
     * When both ends are null the result is a single TIME_NO_LIMIT. When only one end is null,
     * just that side shows TIME_NO_LIMIT beside the "～" separator.
     */
    public static String getTimeStrWithDot(Long start, Long end){
        if (start == null && end == null) {
            return TIME_NO_LIMIT;
        } else {
            return getTimeStrWithDot(start) + "～" + getTimeStrWithDot(end);
        }
    }
}
