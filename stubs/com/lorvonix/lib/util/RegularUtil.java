// Stand-in for the maker's base library class com.lorvonix.lib.util.RegularUtil: whether text is a
// mobile phone number; hands on to the base library's StringUtil.
package com.lorvonix.lib.util;

public final class RegularUtil {
    private RegularUtil() {
    }

    public static boolean checkPhone(String phone) {
        return com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil.checkPhone(phone);
    }
}
