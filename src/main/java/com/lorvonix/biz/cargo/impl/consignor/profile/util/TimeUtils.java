/*
 * Formats a timestamp, or the day before now, as a yyyy-MM-dd string through one shared formatter.
 */
package com.lorvonix.biz.cargo.impl.consignor.profile.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {
    public static final SimpleDateFormat YEARMONTHDAY = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * timeStamp is in epoch milliseconds, and the result is the day it falls on in the default
     * time zone.
     */
    public static String getDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(timeStamp);
        return YEARMONTHDAY.format(calendar.getTime());
    }

    public static String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Subtracting one DATE lets Calendar roll back across month and year boundaries.
        calendar.add(Calendar.DATE, -1);
        return YEARMONTHDAY.format(calendar.getTime());
    }
}
