/*
 * Holds shared countdown state and converts between epoch milliseconds and formatted text. The
 * countDown maps pair a string-keyed map of Long values with an int-keyed SparseArray of timers.
 * cancelAllTimers cancels every timer in countDownTimerMap and then empties both maps of that
 * pair; it does not touch the multiSearch pair. The conversion overloads all end in the DateFormat
 * versions: a pattern becomes a new SimpleDateFormat on each call, and the one-argument forms use
 * "yyyy-MM-dd HH:mm:ss". A failed parse returns -1 instead of throwing.
 */
package com.lorvonix.biz.cargomatch.util;

import android.util.SparseArray;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public class TimeUtil {
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String YMD_DATE_PATTERN = "yyyy-MM-dd";
    public static double historyTime = 1;
    /**
     * cancelAllTimers empties this map together with countDownTimerMap.
     */
    public static ConcurrentHashMap<String, Long> countDownMap = new ConcurrentHashMap<>();

    public static SparseArray<CountDownTimerUtils> countDownTimerMap = new SparseArray<>();

    /**
     * cancelAllTimers does not clear this map or multiSearchCountDownTimerMap, so whatever code
     * fills them has to empty them itself.
     */
    public static ConcurrentHashMap<String, Long> multiSearchCountDownMap = new ConcurrentHashMap<>();

    public static SparseArray<CountDownTimerUtils> multiSearchCountDownTimerMap = new SparseArray<>();

    public static void cancelAllTimers() {
        AppMethodBeat.i(238497);
        // The field is public and non-final, so it may have been set to null. In that case the
        // method returns early and neither map is cleared.
        if (countDownTimerMap == null) {
            AppMethodBeat.o(238497);
            return;
        }
        // The loop walks by index and uses keyAt followed by get, so each stored timer is reached
        // once. Timers are cancelled before clear() so that none keeps running after the map drops
        // it.
        for (int i = 0; i < countDownTimerMap.size(); i++) {

            CountDownTimerUtils timer = countDownTimerMap.get(countDownTimerMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
        countDownMap.clear();
        countDownTimerMap.clear();
        AppMethodBeat.o(238497);
    }

    private static DateFormat getDateFormat(String pattern) {
        AppMethodBeat.i(238498);
        // A new SimpleDateFormat is built on every call because SimpleDateFormat keeps internal
        // state and cannot be shared between threads. It uses the device's default locale and time
        // zone.
        DateFormat format = new SimpleDateFormat(pattern);
        AppMethodBeat.o(238498);
        return format;
    }

    private static DateFormat getDefaultFormat() {
        AppMethodBeat.i(238499);
        DateFormat defaultSdf = getDateFormat(DEFAULT_DATE_PATTERN);
        AppMethodBeat.o(238499);
        return defaultSdf;
    }

    /**
     * The default pattern has no milliseconds field. A round trip therefore loses them: for m =
     * 1000k + 999, string2Millis(millis2String(m)) returns 1000k.
     */
    public static String millis2String(final long millis) {

        AppMethodBeat.i(238500);
        String s = millis2String(millis, DEFAULT_DATE_PATTERN);
        AppMethodBeat.o(238500);
        return s;

    }

    public static String millis2String(final long millis, String pattern) {

        AppMethodBeat.i(238501);
        String s = millis2String(millis, getDateFormat(pattern));
        AppMethodBeat.o(238501);
        return s;

    }

    public static String millis2String(final long millis, final DateFormat format) {
        AppMethodBeat.i(238502);
        String s = format.format(new Date(millis));
        AppMethodBeat.o(238502);
        return s;
    }

    public static long string2Millis(final String time) {

        AppMethodBeat.i(238503);
        long l = string2Millis(time, DEFAULT_DATE_PATTERN);
        AppMethodBeat.o(238503);
        return l;

    }

    public static long string2Millis(final String time, String pattern) {
        AppMethodBeat.i(238504);
        long l = string2Millis(time, getDateFormat(pattern));
        AppMethodBeat.o(238504);
        return l;

    }

    public static long string2Millis(final String time, final DateFormat format) {
        AppMethodBeat.i(238505);
        try {
            // parse reads the text in the format's time zone, and getTime turns the resulting Date
            // into epoch milliseconds. On a ParseException the stack trace is printed and
            // execution falls through to return -1.
            long millis = format.parse(time).getTime();
            AppMethodBeat.o(238505);
            return millis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(238505);
        return -1;
    }


    public static String date2String(final Date date, final DateFormat format) {
        AppMethodBeat.i(238506);

        // A null format returns "" instead of throwing; the date is passed on without a check.
        if (format != null) {
            String s = format.format(date);
            AppMethodBeat.o(238506);
            return s;
        } else {
            AppMethodBeat.o(238506);
            return "";
        }
    }

}
