// Stand-in for the maker's base library class com.lorvonix.lib.util.AdjustTime: the current time in
// milliseconds (the host corrects it by the server's clock; here the device clock is the only clock).
package com.lorvonix.lib.util;

public final class AdjustTime {
    private AdjustTime() {
    }

    public static long get() {
        return System.currentTimeMillis();
    }
}
