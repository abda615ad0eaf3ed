/*
 * Parses int and long strings and returns the given default on any NumberFormatException,
 * including for null input; also holds two mutable static fields.
 */
package com.lorvonix.biz.cargomatch.util;

public class NumberUtil {
    public static long cargoId;
    public static boolean isHistoryInit;

    public static int parseIntSafely(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLongSafely(String value, long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
