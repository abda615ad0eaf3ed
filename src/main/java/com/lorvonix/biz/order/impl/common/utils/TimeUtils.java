/*
 * Turns millisecond durations into compact Chinese day/hour/minute/second strings, and formats a
 * timestamp as a date that leaves out the year when it falls in the current year. The three
 * duration formatters use one scheme. Each unit that fits is appended with its suffix, and the
 * remainder carries on to the next smaller unit, so zero-valued units are skipped rather than
 * printed.
 */
package com.lorvonix.biz.order.impl.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public static final long SECON_TIME_MILLIS = 1000;
    public static final long MIN_TIME_MILLIS = 60 * 1000;
    public static final long HOUR_TIME_MILLIS = 60 * MIN_TIME_MILLIS;
    public static final long DAY_TIME_MILLIS = 24 * HOUR_TIME_MILLIS;

    /**
     * Keeps whole minutes only and drops seconds. Anything under one minute, including zero or
     * negative input, gives an empty string. For example, 90061000 ms (one day, one hour, one
     * minute and one second) gives "1天1时1分".
     */
    public static String getLeftTimeDataFormat(long millis) {
        StringBuilder sb = new StringBuilder();
        if (millis >= DAY_TIME_MILLIS) {
            sb.append(millis / DAY_TIME_MILLIS + "天");
            millis = millis % DAY_TIME_MILLIS;
        }

        if (millis >= HOUR_TIME_MILLIS) {
            sb.append(millis / HOUR_TIME_MILLIS + "时");
            millis = millis % HOUR_TIME_MILLIS;
        }

        if (millis >= MIN_TIME_MILLIS) {
            sb.append(millis / MIN_TIME_MILLIS + "分");
        }

        return sb.toString();
    }

    /**
     * Same scheme, but whole seconds are also appended, so 3723000 ms gives "1时2分3秒". Input under
     * one second still gives an empty string.
     */
    public static String getLeftTimeDataFormatToSecond(long millis) {
        StringBuilder sb = new StringBuilder();
        if (millis >= DAY_TIME_MILLIS) {
            sb.append(millis / DAY_TIME_MILLIS + "天");
            millis = millis % DAY_TIME_MILLIS;
        }
        if (millis >= HOUR_TIME_MILLIS) {
            sb.append(millis / HOUR_TIME_MILLIS + "时");
            millis = millis % HOUR_TIME_MILLIS;
        }
        if (millis >= MIN_TIME_MILLIS) {
            sb.append(millis / MIN_TIME_MILLIS + "分");
            millis = millis % MIN_TIME_MILLIS;
        }
        if (millis >= SECON_TIME_MILLIS) {
            sb.append(millis / SECON_TIME_MILLIS + "秒");
        }

        return sb.toString();
    }

    /**
     * 秒不足10前面补0
     */
    public static String getLeftTimeDataFormatToSecondWithZero(long millis) {
        StringBuilder sb = new StringBuilder();
        if (millis >= DAY_TIME_MILLIS) {
            sb.append(millis / DAY_TIME_MILLIS + "天");
            millis = millis % DAY_TIME_MILLIS;
        }
        if (millis >= HOUR_TIME_MILLIS) {
            sb.append(millis / HOUR_TIME_MILLIS + "时");
            millis = millis % HOUR_TIME_MILLIS;
        }
        if (millis >= MIN_TIME_MILLIS) {
            sb.append(millis / MIN_TIME_MILLIS + "分");
            millis = millis % MIN_TIME_MILLIS;
        }
        // Seconds are always appended here, even when zero, so 65000 ms gives "1分05秒" and 0 gives
        // "00秒"; only the seconds field is padded.
        long seconds = millis / SECON_TIME_MILLIS;
        sb.append((seconds < 10 ? "0" + seconds : seconds) + "秒");
        return sb.toString();
    }

    /**
     * Compares against the current year from a default-zone Calendar. A same-year timestamp prints
     * as "MM-dd" and any other as "yyyy-MM-dd"; an exception from formatting gives an empty
     * string.
     */
    public static String getTimeDisTincYear(long fastTimeMillis) {
        try {
            SimpleDateFormat sdate1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdate2 = new SimpleDateFormat("MM-dd");
            Date date = new Date(fastTimeMillis);
            Calendar calendar = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date);
            if (calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
                return sdate2.format(date);
            } else {
                return sdate1.format(date);
            }
        } catch (Exception e) {

        }
        return "";
    }
}
