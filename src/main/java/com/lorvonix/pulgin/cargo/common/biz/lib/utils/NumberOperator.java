/*
 * Parses user-entered numbers that may contain thousands separators. Commas are stripped and
 * surrounding whitespace trimmed before parsing, and failures are turned into sentinel values
 * instead of exceptions.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.utils;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class NumberOperator {

    public static int parseInt(String number) {
        AppMethodBeat.i(207533);
        String filter = filterChar(number);
        if (TextUtils.isEmpty(filter)) {
            AppMethodBeat.o(207533);
            // Empty or null input gives -1, the same value as a parse failure.
            return -1;
        }
        int goodsNum = -1;
        try {
            goodsNum = Integer.parseInt(filter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(207533);
        return goodsNum;
    }

    public static long parseLong(String number) {
        AppMethodBeat.i(207534);
        String filter = filterChar(number);
        if (TextUtils.isEmpty(filter)) {
            AppMethodBeat.o(207534);
            // The long variant uses 0 as its sentinel, so a real "0" cannot be told apart from bad
            // input.
            return 0;
        }
        long value = 0;
        try {
            value = Long.parseLong(filter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(207534);
        return value;
    }

    private static String filterChar(String src) {
        AppMethodBeat.i(207535);
        if (TextUtils.isEmpty(src)) {
            AppMethodBeat.o(207535);
            return src;
        }
        // Every comma is removed, not only those between digit groups, so "1,2,3" becomes "123".
        String filter = src.replaceAll(",", "");
        AppMethodBeat.o(207535);
        return filter.trim();
    }
}
