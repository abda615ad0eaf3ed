// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils:
// day numbers, date text and the relative times shown beside list items.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    /** The local day of this time, counted from 1970-01-01. */
    public static long convertIntDay(long millis) {
        return (millis + TimeZone.getDefault().getOffset(millis)) / DAY;
    }

    /** Whether both times fall on the same local day. */
    public static boolean compareDate(Calendar first, Calendar second) {
        return convertIntDay(first.getTimeInMillis()) == convertIntDay(second.getTimeInMillis());
    }

    public static String getYMDFormat(long millis) {
        return getYMDFormat(millis, "yyyy-MM-dd");
    }

    public static String getYMDFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "今天 08:30", "昨天 08:30", "前天 08:30", or the date and time for older times. */
    public static String getTimeInThreeDayString(long millis) {
        long days = convertIntDay(System.currentTimeMillis()) - convertIntDay(millis);
        String time = getYMDFormat(millis, "HH:mm");
        if (days == 0) {
            return "今天 " + time;
        } else if (days == 1) {
            return "昨天 " + time;
        } else if (days == 2) {
            return "前天 " + time;
        }
        return getYMDFormat(millis, "MM-dd HH:mm");
    }

    /** "刚刚", "5分钟前" or "3小时前" within a day, the date and time after that. */
    public static String getTimeIn24HourString(long millis) {
        long passed = System.currentTimeMillis() - millis;
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            return passed / HOUR + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return getYMDFormat(millis, sameYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }
}
