package com.mb.cargomatch.common.utils;

import android.util.SparseArray;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import com.lorvonix.biz.cargomatch.util.CountDownTimerUtils;

public class TimeUtil {
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * 计时器map列表
     */
    public static ConcurrentHashMap<String, Long> countDownMap = new ConcurrentHashMap<>();
    public static SparseArray<CountDownTimerUtils> countDownTimerMap = new SparseArray<>();
    /**
     * Shared formatter. It uses the default time zone. The calendar passed in only supplies the
     * instant.
     */
    public static final SimpleDateFormat YEARMONTHDAY = new SimpleDateFormat("yyyy-MM-dd");

    public static String getDate(long time) {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis(time);
        return YEARMONTHDAY.format(cal.getTime());
    }

    public static String getYesterdayDate() {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        // Moves back one calendar day from now. On 1 March this gives the last day of February.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return YEARMONTHDAY.format(cal.getTime());
    }

    public static void cancelAllTimers() {
        if (countDownTimerMap == null) {
            return;
        }
        // Walks by index and uses keyAt, so non-contiguous int keys are all reached.
        for (int i = 0; i < countDownTimerMap.size(); i++) {
            CountDownTimerUtils cdt = countDownTimerMap.get(countDownTimerMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
        // Both maps are emptied, so the countdown values and the timers stay in step.
        countDownMap.clear();
        countDownTimerMap.clear();
    }

    /**
     * Return the format of date.
     *
     * @return the format of date
     */
    private static DateFormat getDateFormat(String pattern) {
        // A new formatter is made on each call, with the default locale and time zone.
        return new SimpleDateFormat(pattern);
    }

    /**
     * Milliseconds to the default date format string.
     *
     * @param millis The milliseconds.
     * @return the default date format string
     */
    public static String millis2String(final long millis) {
        return millis2String(millis, DEFAULT_DATE_PATTERN);
    }

    /**
     * 获取格式化后的时间
     */
    public static String millis2String(final long millis, final String pattern) {
        return millis2String(millis, getDateFormat(pattern));
    }

    /**
     * Milliseconds to the date format string.
     *
     * @param millis The milliseconds.
     * @param format The format.
     * @return the date format string
     */
    public static String millis2String(final long millis, final DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * String to the milliseconds.
     *
     * @param time The time string.
     * @param format The format.
     * @return the milliseconds
     */
    public static long string2Millis(final String time, final DateFormat format) {
        try {
            // -1 is the result when the text does not match the format.
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Date to the date format string.
     *
     * @param date The date.
     * @param format The format.
     * @return the date format string
     */
    public static String date2String(final Date date, final DateFormat format) {
        // A null format yields an empty string.
        return format != null ? format.format(date) : "";
    }

}
