/*
 * Static date helpers for the ride screens, all working in the device's default time zone through
 * Calendar and SimpleDateFormat. getRideLoadTimeDesc builds its label from isToday and isTomorrow
 * (both built on sameDay), getAmOrPmDesc and the two formatters. The other helpers compute
 * midnight and next-hour timestamps and check load and unload times against the clock. Each call
 * reads the clock afresh, so the same input can give different results at different times.
 */
package com.mb.cargomatch.biz.search.ride.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class RideDateUtil {
    private RideDateUtil() {
    }

    /**
     * Rounds the clock up to the start of the next hour: at 14:37:12 it adds one hour to get
     * 15:37:12, then zeroes minutes, seconds and millis to give 15:00:00.000. At exactly 14:00:00
     * it still returns 15:00.
     */
    public static Long getNextHourTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * 将时间戳格式化为 HH:mm。 《13:00》
     */
    public static String getHourHHMM(long timestamp) {
        // HH is the 24-hour field, so an afternoon time prints as 13:05, not 01:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return sdf.format(timestamp);
    }

    public static String getDayMMDD(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return sdf.format(timestamp);
    }

    /**
     * 获取今天0点的时间戳
     */
    public static Long getTodayZeroTimestamp() {
        Calendar c = Calendar.getInstance();//日期对象
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);//小时数为0
        c.set(Calendar.MILLISECOND, 0);//毫秒数为0
        return c.getTimeInMillis();
    }

    /***
     * 获取明天0点的时间戳
     */
    public static Long getTomorrowZeroTimestamp() {
        // 1000*60*60*24 is 86,400,000, which fits in int before it is added to the long.
        return getTodayZeroTimestamp() + 1000 * 60 * 60 * 24;
    }


    /**
     * 返回同车主页上方文案提醒
     */
    public static String getRideLoadTimeDesc(long timestamp) {
        // Combines the day prefix, the AM/PM word and the HH:mm time, so a timestamp at 15:00
        // today gives "今日下午 15:00". Any other day uses its MM-dd form as the prefix.
        StringBuilder sb = new StringBuilder();
        if (isToday(timestamp)) {
            sb.append("今日");
        } else if (isTomorrow(timestamp)) {
            sb.append("明日");
        } else {
            sb.append(getDayMMDD(timestamp));
        }
        sb.append(getAmOrPmDesc(timestamp));
        sb.append(" ");
        sb.append(getHourHHMM(timestamp));

        return sb.toString();

    }

    public static boolean isToday(long timestamp) {
        return sameDay(timestamp, System.currentTimeMillis());
    }

    public static boolean isTomorrow(long timestamp) {
        // Tomorrow is the calendar day of now plus 24 hours, compared by year and day-of-year.
        return sameDay(timestamp, System.currentTimeMillis() + 1000 * 60 * 60 * 24);
    }

    /**
     * 获取AM/PM
     *
     * @return AM 上午    PM 下午
     */
    public static String getAmOrPmDesc(long timestamp) {
        Calendar rightNow = new GregorianCalendar();
        rightNow.setTimeInMillis(timestamp);
        int ampm = rightNow.get(Calendar.AM_PM);
        // Calendar.AM covers 00:00 to 11:59, so noon and later map to 下午.
        return ampm == Calendar.AM ? "上午" : "下午";
    }


    /**
     * Two instants match only when both year and day-of-year agree in the default time zone. One
     * Calendar is reused for both reads.
     */
    public static boolean sameDay(long time1, long time2) {
        int dayOfYear;
        int year;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time2);
        return year == calendar.get(Calendar.YEAR) && dayOfYear == calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 卸货时间过期 或者 装货时间，卸货时间不符合规范。
     *
     * @return true代表 无效提示框。
     */
    public static boolean isLoadTimeInvalid(Long loadTime, Long unloadTime) {
        // True when unloadTime is null, already past, or earlier than a non-null loadTime. A null
        // loadTime alone never makes it invalid. Example: load at 10:00 with unload at 09:00 the
        // same day gives true.
        return unloadTime == null || System.currentTimeMillis() > unloadTime || (loadTime != null && loadTime > unloadTime);

    }

    /**
     * 卸货时间是否可以点击。
     */
    public static boolean isUnloadTimeClickable(Long unloadTime) {
        // The cutoff is 23:00:00 on the day six days from today, built by formatting that date and
        // parsing it back with the time appended. An unloadTime at or after the cutoff is not
        // clickable. unloadTime is unboxed, so it must be non-null. A parse failure is printed and
        // the method falls through to true.
        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateSdff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a day-of-year past the year's end rolls into the next
        // year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 6);
        String timeStr = dateSdf.format(calendar.getTime());
        try {
            Date date = dateSdff.parse(timeStr + " 23:00:00");
            if (unloadTime >= date.getTime()) {
                //不可点击
                return false;
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }
}
