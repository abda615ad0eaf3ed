/*
 * Compares dotted version strings numerically, segment by segment, and treats missing trailing
 * segments as zero.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class VersionNumUtil {

    /**
     * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     *
     * @return -2 非法参数
     */
    public static int compareVersion(String v1, String v2) {
        AppMethodBeat.i(230389);
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            AppMethodBeat.o(230389);
            return -2;
        }
        if (v1.equals(v2)) {
            AppMethodBeat.o(230389);
            return 0;
        }
        // The regex "[.]" splits on a literal dot, so "1.10.2" gives the segments 1, 10 and 2.
        String[] version1Array = v1.split("[.]");
        String[] version2Array = v2.split("[.]");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        long diff = 0;

        // Stops at the first differing segment and leaves that difference in diff. For example,
        // "1.10" against "1.9" gives 10 - 9 = 1, so the result is 1.
        while (index < minLen
                && (diff = Long.parseLong(version1Array[index])
                - Long.parseLong(version2Array[index])) == 0) {
            index++;
        }
        // With equal shared segments, any nonzero extra segment decides. "1.2.1" against "1.2"
        // gives 1, while "1.2.0" against "1.2" gives 0. A non-numeric segment throws
        // NumberFormatException out of the method.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Long.parseLong(version1Array[i]) > 0) {
                    AppMethodBeat.o(230389);
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Long.parseLong(version2Array[i]) > 0) {
                    AppMethodBeat.o(230389);
                    return -1;
                }
            }
            AppMethodBeat.o(230389);
            return 0;
        } else {
            // Only the sign is kept, so a non-empty comparison always returns -1, 0 or 1.
            int diffReturn = diff > 0 ? 1 : -1;
            AppMethodBeat.o(230389);
            return diffReturn;
        }
    }
}
