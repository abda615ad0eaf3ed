// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil:
// emptiness and phone-number checks.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import java.util.regex.Pattern;

public final class StringUtil {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern LAND_LINE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean checkPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean checkLandLines(String phone) {
        return phone != null && LAND_LINE.matcher(phone).matches();
    }
}
