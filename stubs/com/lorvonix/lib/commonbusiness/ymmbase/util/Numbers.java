// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers:
// number parsing without exceptions, and number text without trailing zeros.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import java.math.BigDecimal;

public final class Numbers {
    private Numbers() {
    }

    public static int parseIntegerSafely(String text) {
        return parseIntegerSafely(text, 0);
    }

    public static int parseIntegerSafely(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static double parseDoubleSafely(String text) {
        return parseDoubleSafely(text, 0D);
    }

    public static double parseDoubleSafely(String text, double defaultValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static float parseFloatSafely(String text) {
        return parseFloatSafely(text, 0F);
    }

    public static float parseFloatSafely(String text, float defaultValue) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** The number as plain text, without trailing zeros: 2.50 gives "2.5", 3.0 gives "3". */
    public static String cleanStyle(double number) {
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }
}
