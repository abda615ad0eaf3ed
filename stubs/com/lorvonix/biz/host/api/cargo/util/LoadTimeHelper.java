/*
 * Stand-in for the host app's host API: parses and formats a cargo's loading time.
 */
package com.lorvonix.biz.host.api.cargo.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LoadTimeHelper {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final long time;

    private LoadTimeHelper(long time) {
        this.time = time;
    }

    /** time is in epoch milliseconds. */
    public static LoadTimeHelper parse(long time) {
        return new LoadTimeHelper(time);
    }

    public static String getFormattedLoadTime(long time, boolean withClock, String emptyText) {
        return parse(time).getFormattedTimeNormal(withClock, emptyText);
    }

    /**
     * "今天", "明天" or "后天" for the next days, else the month and day; with withClock the time of
     * day follows. emptyText when there is no time.
     */
    public String getFormattedTimeNormal(boolean withClock, String emptyText) {
        if (time <= 0) {
            return emptyText;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long days = Math.floorDiv(time - today.getTimeInMillis(), DAY_MILLIS);
        String day;
        if (days == 0) {
            day = "今天";
        } else if (days == 1) {
            day = "明天";
        } else if (days == 2) {
            day = "后天";
        } else {
            day = new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(time));
        }
        return withClock ? day + " " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time)) : day;
    }
}
