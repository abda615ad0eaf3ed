/*
 * Lenient number helpers that return a default instead of throwing on empty or malformed text,
 * plus fen-to-yuan price formatting, six-decimal rounding and user-id normalizing. Every method is
 * static, and the only mutable state is the public cargoId field.
 */
package com.mb.cargomatch.common.utils;

import android.text.TextUtils;

import com.lorvonix.lib.util.logger.LogUtils;

import java.util.Locale;

public class NumberUtil {
    private static final String LOG_TAG = NumberUtil.class.getSimpleName();

    private NumberUtil() {
    }

    /**
     * Only NumberFormatException is caught; Integer.parseInt throws it for null too, so null also
     * yields defaultValue. Nothing is logged.
     */
    public static int parseIntSafely(String str, int defaultValue) {

        try {
            return Integer.parseInt(str);

        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Same as parseIntSafely but for long; null and malformed text both give defaultValue without
     * logging.
     */
    public static long parseLongSafely(String str, long defaultValue) {

        try {
            return Long.parseLong(str);

        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int getInteger(String integerStr) {
        // The -1 default means a parsed -1 cannot be told apart from a failure.
        return getInteger(integerStr, -1);
    }

    public static int getInteger(String integerStr, int defaultValue) {

        // Empty or null text returns the default before parsing, so only malformed non-empty text
        // gets logged.
        if (TextUtils.isEmpty(integerStr)) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(integerStr);

        } catch (NumberFormatException e) {
            LogUtils.e(LOG_TAG, "{} is not integer format.", integerStr);
            return defaultValue;
        }
    }

    public static long getLong(String longStr) {
        // The -1 default can't be told apart from a parsed -1.
        return getLong(longStr, -1);
    }

    public static long getLong(String longStr, long defaultValue) {

        if (TextUtils.isEmpty(longStr)) {
            return defaultValue;
        }

        try {
            return Long.parseLong(longStr);

        } catch (NumberFormatException e) {
            LogUtils.e(LOG_TAG, "{} is not long format.", longStr);
            return defaultValue;
        }
    }

    public static float getFloat(String floatStr) {
        // Same as getInteger but for float, with a -1 default.
        return getFloat(floatStr, -1);
    }

    public static float getFloat(String floatStr, float defaultValue) {

        if (TextUtils.isEmpty(floatStr)) {
            return defaultValue;
        }

        try {
            return Float.parseFloat(floatStr);

        } catch (NumberFormatException e) {
            LogUtils.e(LOG_TAG, "{} is not float format.", floatStr);
            return defaultValue;
        }
    }

    public static double getDouble(String doubleStr) {
        // Same as getInteger but for double, with a -1 default.
        return getDouble(doubleStr, -1);
    }

    public static double getDouble(String doubleStr, double defaultValue) {

        if (TextUtils.isEmpty(doubleStr)) {
            return defaultValue;
        }

        try {
            return Double.parseDouble(doubleStr);

        } catch (NumberFormatException e) {
            LogUtils.e(LOG_TAG, "{} is not double format.", doubleStr);
            return defaultValue;
        }
    }

    public static boolean getBoolean(String booleanStr) {
        return getBoolean(booleanStr, false);
    }

    public static boolean getBoolean(String booleanStr, boolean defaultValue) {

        if (TextUtils.isEmpty(booleanStr)) {
            return defaultValue;
        }

        // Any non-empty text other than "true", in any case, gives false, even when defaultValue
        // is true.
        return Boolean.parseBoolean(booleanStr);
    }
    
    /**
     * 去掉double转换成string后无效的0 比如12.000   
     */
    public static String getNumWithoutUselessZero(double doubleNum){
        String originNum = String.valueOf(doubleNum);
        if(originNum.indexOf(".")>0){
            // Strips trailing zeros and then a trailing dot: "12.500" becomes "12.5", and "12.0"
            // becomes "12." and then "12".
            originNum = originNum.replaceAll("0+?$", "");//去掉多余的0      
            originNum = originNum.replaceAll("[.]$", "");    
        }
        return originNum;
    }

    /**
     * double类型数值比较
     */
    public static boolean isFloatPointEquals(double value1, double value2) {

        // Absolute tolerance, so it is meant for values of moderate size.
        final double e = 1.0E-7D;
        return Math.abs(value1 - value2) < e;
    }

    /**
     * 处理价格（分 -> 元）
     */
    public static String getPrice(String feeStr) {

        // Malformed or empty input counts as 0 and returns "0"; "1250" gives 12.5 and so "12.5".
        double fee = NumberUtil.getDouble(feeStr, 0);
        return NumberUtil.getNumWithoutUselessZero(fee / 100);
    }

    /**
     * 保留6位小数
     */
    public static double getDoubleWithSixDecimalPlaces(double value) {

        // Locale.CHINA uses '.' as the decimal point, so the text parses back. For example,
        // 1.23456789 becomes "1.234568". If parsing fails, the original value is returned.
        String valueStr = String.format(Locale.CHINA, "%.6f", value);
        return NumberUtil.getDouble(valueStr, value);
    }


    public static long cargoId;

    /**
     * 联系方式处理userid
     */
    public static String dealUserId(String userid) {
        // Numeric ids are returned in canonical form ("00123" becomes "123"). Text that won't
        // parse loses its first four characters when longer than four. Null, empty and zero-valued
        // ids come back unchanged.
        if (!TextUtils.isEmpty(userid)) {
            long ulongid = 0;
            try {
                ulongid = Long.parseLong(userid);
            } catch (Exception e) {
                if (userid.length() > 4) {
                    userid = userid.substring(4);
                }
            }
            if (ulongid != 0) {
                userid = String.valueOf(ulongid);
            }
        }
        return userid;
    }
}
