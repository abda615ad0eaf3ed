/*
 * Stores a value with its write time under two derived keys, key + "_data" and key + "_time". The
 * value is read back only when that time passes a check: at or after a given timestamp, or on the
 * current calendar day. Two stores are used: module storage from CMModuleHelper and user storage
 * from CMStorageHelper. The "Selectiver_list" tag and the cache methods pick user storage. Each
 * reader looks up both keys in a single store, so a value must be read from the store it was
 * written to.
 */
package com.mb.cargomatch.common.utils;

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.lorvonix.biz.cargomatch.CMModuleHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public enum SpecialDataStorageHelper {
    INSTANCE;

    /**
     * Both puts run before the results are combined, so a failed data write still records a fresh
     * time; the result is true only when both writes succeed.
     */
    public <T> boolean saveDataWithTimeStamp(String key, T value) {
        boolean save = CMModuleHelper.getStorage().put(key + "_data", value);
        boolean saveTime = CMModuleHelper.getStorage().put(key + "_time", System.currentTimeMillis());

        return save && saveTime;
    }

    public <T> boolean saveDataWithTimeStamp(String storageTag, String key, T value) {
        // Only this exact tag switches to user storage; any other tag, including null, falls
        // through to the module-storage overload.
        if ("Selectiver_list".equals(storageTag)) {
            boolean save = CMStorageHelper.INSTANCE.userStorage().put(key + "_data", value);
            boolean saveTime = CMStorageHelper.INSTANCE.userStorage().put(key + "_time", System.currentTimeMillis());

            return save && saveTime;
        }

        return saveDataWithTimeStamp(key, value);
    }

    public <T> boolean cacheDataWithTimeStamp(String key, T value) {
        boolean save = CMStorageHelper.INSTANCE.userStorage().put(key + "_data", value);
        boolean saveTime = CMStorageHelper.INSTANCE.userStorage().put(key + "_time", System.currentTimeMillis());

        return save && saveTime;
    }

    /**
     * Pairs with cacheDataWithTimeStamp: it reads user storage and returns null when no time was
     * stored or the time falls on another day.
     */
    public <T> T getTodayCacheData(String key, Class<T> classOfRes) {
        Long timeStamp = CMStorageHelper.INSTANCE.userStorage().get(key + "_time", Long.class);

        if (timeStamp != null && isToday(timeStamp)) {
            return CMStorageHelper.INSTANCE.userStorage().get(key + "_data", classOfRes);
        }

        return null;
    }

    public <T> T getDataIfAfterTime(String key, Long timeStamp, Class<T> classOfClass) {
        Long localTimeStamp = CMModuleHelper.getStorage().get(key + "_time", Long.class);

        // A null threshold counts as 0, so any stored time passes. E.g. data saved at 1000 is
        // returned when asked with 900, and null comes back when asked with 1100.
        if (localTimeStamp != null && localTimeStamp >= (timeStamp == null ? 0 : timeStamp)) {
            return CMModuleHelper.getStorage().get(key + "_data", classOfClass);
        }

        return null;
    }

    public <T> T getDataIfAfterTime(String storageTag, String key, Long timeStamp, Class<T> classOfClass) {
        if ("Selectiver_list".equals(storageTag)) {
            Long localTimeStamp = CMStorageHelper.INSTANCE.userStorage().get(key + "_time", Long.class);

            if (localTimeStamp != null && localTimeStamp >= (timeStamp == null ? 0 : timeStamp)) {
                return CMStorageHelper.INSTANCE.userStorage().get(key + "_data", classOfClass);
            }
        } else {
            Long localTimeStamp = CMModuleHelper.getStorage().get(key + "_time", Long.class);

            if (localTimeStamp != null && localTimeStamp >= (timeStamp == null ? 0 : timeStamp)) {
                return CMModuleHelper.getStorage().get(key + "_data", classOfClass);
            }
        }

        return null;
    }

    /**
     * A call with a String value resolves to this overload rather than the generic one, because it
     * is more specific, so such calls get no success flag.
     */
    public void saveDataWithTimeStamp(String key, String value) {
        CMModuleHelper.getStorage().put(key + "_data", value);
        CMModuleHelper.getStorage().put(key + "_time", System.currentTimeMillis());
    }

    public String getDataIfAfterTime(String key, Long timeStamp) {
        Long localTimeStamp = CMModuleHelper.getStorage().get(key + "_time", Long.class);

        if (localTimeStamp != null && localTimeStamp >= (timeStamp == null ? 0 : timeStamp)) {
            return CMModuleHelper.getStorage().get(key + "_data", String.class);
        }

        return null;
    }

    /**
     * 获取当天保存的数据
     */
    public String getDataCurrentDay(String key) {
        Long localTimeStamp = CMModuleHelper.getStorage().get(key + "_time", Long.class);

        if (localTimeStamp != null && isToday(localTimeStamp)) {
            return CMModuleHelper.getStorage().get(key + "_data", String.class);
        }

        return null;
    }

    /**
     * 判断传入的时间是否是今天
     * 
     * @param day 传入的时间戳（毫秒）
     * @return 是否是今天
     */
    public static boolean isToday(Long day) {
        try {
            Calendar todayCal = Calendar.getInstance();
            Calendar otherCal = Calendar.getInstance();

            // Formatting both instants with one pattern and parsing them back gives two Dates in
            // the default time zone, down to the second. A format or parse failure is logged and
            // reads as not today.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

            String strDay = sdf2.format(Long.valueOf(System.currentTimeMillis()));
            String strDay2 = sdf2.format(day);

            Date date = sdf.parse(strDay);
            Date date2 = sdf.parse(strDay2);

            todayCal.setTime(date);
            otherCal.setTime(date2);

            return isSameDay(todayCal, otherCal);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 判断两个日期是否为同一天
     * 
     * @param cal1 日期
     * @param cal2 日期
     * @return 是否为同一天
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 != null && cal2 != null) {
            // Fields 0, 1 and 6 are Calendar.ERA, YEAR and DAY_OF_YEAR, so two times match when
            // they fall on the same day of the same year in the same era.
            return cal1.get(0) == cal2.get(0) && cal1.get(1) == cal2.get(1) && cal1.get(6) == cal2.get(6);
        }

        return false;
    }
}
