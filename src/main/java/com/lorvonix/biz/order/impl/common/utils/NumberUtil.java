/*
 * Turns amounts into short yuan strings. getMoneyByYuan divides fen by 100, and
 * getNoMoreThanTwoDigits prints the result with at most two decimals, cut downward.
 */
package com.lorvonix.biz.order.impl.common.utils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtil {

    public static void main(String[] args) {
        AppMethodBeat.i(204100);
        new NumberUtil();

        getMoneyByYuan(30002);

        AppMethodBeat.o(204100);
    }

    /**
     * 根据分返回元
     */
    public static String getMoneyByYuan(long fee) {
        AppMethodBeat.i(204098);
        String s = getNoMoreThanTwoDigits(fee / 100.0);
        AppMethodBeat.o(204098);
        return s;
    }


    /**
     * 格式化单位为元，不超过两位小数，向下取整
     *
     * @param fee 单位为元
     */
    public static String getNoMoreThanTwoDigits(final double fee) {
        AppMethodBeat.i(204099);
        // "0.##" drops trailing zeros and FLOOR truncates instead of rounding, so 1.239 gives
        // "1.23" and 15.0 gives "15". The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.##");
        df.setRoundingMode(RoundingMode.FLOOR);
        String s = df.format(fee);
        AppMethodBeat.o(204099);
        return s;
    }

}
