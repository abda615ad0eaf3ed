package com.solnorix.utils.base;

/** Stand-in for the maker's utilities: string checks. */
public class StringUtil {
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
