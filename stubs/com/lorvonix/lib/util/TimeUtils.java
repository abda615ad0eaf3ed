// Stand-in for the maker's base library class com.lorvonix.lib.util.TimeUtils: the date of a time.
package com.lorvonix.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** The local date of this time, as "yyyy-MM-dd". */
    public static String getDateString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
