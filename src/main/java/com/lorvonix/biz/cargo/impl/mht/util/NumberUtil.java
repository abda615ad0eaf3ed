/*
 * Converts strings to numbers and booleans without throwing, and formats doubles for display. When
 * the text is null, empty or unparsable, each parser returns a default chosen by the caller. Parse
 * failures are logged under LOG_TAG. The one-argument overloads use -1 (or false) as the default,
 * so a real "-1" input can't be told apart from a bad one. getPrice and
 * getDoubleWithSixDecimalPlaces are built on getDouble and getNumWithoutUselessZero.
 */
package com.lorvonix.biz.cargo.impl.mht.util;

import android.text.TextUtils;

import com.lorvonix.lib.util.logger.LogUtils;

import java.util.Locale;

public class NumberUtil {
    private static final String LOG_TAG = NumberUtil.class.getSimpleName();

    private NumberUtil() {

    }

    public static int getInteger(String str) {
        return getInteger(str, -1);
    }

    public static int getInteger(String str, int defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }

        try {
            // Integer.parseInt rejects surrounding spaces and values outside int range, so both
            // cases land in the catch and yield defaultValue.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            LogUtils.e(LOG_TAG, "{} is not integer format.", str);
        }

        return defaultValue;
    }

    public static long getLong(String str) {
        return getLong(str, -1);
    }

    public static long getLong(String str, long defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }

        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            LogUtils.e(LOG_TAG, "{} is not long format.", str);
        }

        return defaultValue;
    }

    public static float getFloat(String str) {
        return getFloat(str, -1);
    }

    public static float getFloat(String str, float defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }

        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            LogUtils.e(LOG_TAG, "{} is not float format.", str);
        }

        return defaultValue;
    }

    public static double getDouble(String str) {
        return getDouble(str, -1);
    }

    public static double getDouble(String str, double defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }

        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            LogUtils.e(LOG_TAG, "{} is not double format.", str);
        }

        return defaultValue;
    }

    public static boolean getBoolean(String str) {
        return getBoolean(str, false);
    }

    public static boolean getBoolean(String str, boolean defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }

        // Only "true" in any letter case gives true; any other non-empty text gives false,
        // whatever defaultValue is.
        return Boolean.parseBoolean(str);
    }

    public static String getNumWithoutUselessZero(double d) {
        String value = String.valueOf(d);
        // Zeros are stripped only when a decimal point is present: 3.0 becomes "3." and then "3",
        // and 12.50 prints as "12.5".
        if (value.indexOf(".") > 0) {
            value = value
                    .replaceAll("0+?$", "")//去掉后面无用的零
                    .replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }

        return value;
    }

    /**
     * 阈值设定为0.0000001
     */
    public static boolean isFloatPointEquals(double v1, double v2) {
        // The tolerance is absolute rather than relative; 0.1 + 0.2 against 0.3 differs by about
        // 5.6e-17 and counts as equal.
        return Math.abs(v1 - v2) < 1E-7;
    }

    public static String getPrice(String priceTagInFen) {
        // The text is an amount in hundredths, so "1250" gives 12.5 and prints as "12.5". Empty or
        // bad input falls back to -1, which yields "-0.01".
        double priceTagInCent = NumberUtil.getDouble(priceTagInFen);
        return NumberUtil.getNumWithoutUselessZero(priceTagInCent / 100);
    }

    /**
     * 保留6位小数
     */
    public static double getDoubleWithSixDecimalPlaces(double d) {
        // Locale.CHINA keeps '.' as the decimal separator, which parseDouble needs. For example,
        // 1.23456789 formats to "1.234568" and parses back; if parsing fails, d is returned.
        String str = String.format(Locale.CHINA, "%.6f", d);
        return NumberUtil.getDouble(str, d);
    }
}
