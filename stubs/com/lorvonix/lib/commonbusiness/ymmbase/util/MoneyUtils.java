// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.MoneyUtils:
// amounts in fen as yuan text, and yuan amounts without trailing zeros.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import java.math.BigDecimal;

public final class MoneyUtils {
    private MoneyUtils() {
    }

    /** 1250 fen gives "12.5". */
    public static String fen2yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** The amount rounded to fen, without trailing zeros: 12.50 gives "12.5". */
    public static String getFormatString(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
