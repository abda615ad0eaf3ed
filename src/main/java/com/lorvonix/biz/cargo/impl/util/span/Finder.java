/*
 * Finds where a target lies within a string and returns a two-element array holding the start
 * (inclusive) and end (exclusive), or null when nothing matches. findTargetIndex picks the mode. A
 * target starting with REGEX_PREFIX has the prefix stripped by rmRegexPrefix, and the rest runs as
 * a regular expression through getIndexByRegex. Any other target is found literally by
 * getIndexArr, which also checks the range with isPositionValidate. In both modes only the first
 * match is reported.
 */
package com.lorvonix.biz.cargo.impl.util.span;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Finder {
    /**
     * Marker that switches findTargetIndex to regex mode. It is stripped before matching unless
     * the target is the marker alone.
     */
    public static final String REGEX_PREFIX = "#~#";
    /**
     * After stripping, the reluctant 《.+?》 matches one pair of book-title brackets with at least
     * one character inside, stopping at the first closing bracket. In "read 《A》 and 《B》" it yields
     * [5, 8].
     */
    public static final String REGEX_BOOK_NAME = REGEX_PREFIX + "《.+?》";
    /**
     * target must be non-null, since startsWith is called on it before any check.
     */
    public static int[] findTargetIndex(String dest, String target) {
        AppMethodBeat.i(230394);
        if (target.startsWith(REGEX_PREFIX)) {
            int[] resultByRegex = getIndexByRegex(dest, rmRegexPrefix(target));
            AppMethodBeat.o(230394);
            return resultByRegex;
        } else {
            int[] indexArr = getIndexArr(dest, target);
            AppMethodBeat.o(230394);
            return indexArr;
        }
    }

    public static int[] getIndexByRegex(String dest, String regex) {
        AppMethodBeat.i(230395);
        int[] result = new int[2];
        // The pattern is compiled on every call, and a malformed one throws
        // PatternSyntaxException. A pattern that can match empty text may give a start equal to
        // the end.
        Pattern compile = Pattern.compile(regex);
        Matcher matcher = compile.matcher(dest);
        if (!matcher.find()) {
            AppMethodBeat.o(230395);
            return null;
        }
        result[0] = matcher.start();
        result[1] = matcher.end();
        AppMethodBeat.o(230395);
        return result;
    }


    /**
     * @return result[0] => start index；
     * result[1] => end index.
     * 检测  target 是否存在于 dest.如果存在，返回需要设置高亮的索引区间。否则，返回null。
     */
    public static int[] getIndexArr(String dest, String target) {
        AppMethodBeat.i(230396);
        int[] result = new int[2];

        // Literal, case-sensitive search for the first occurrence. For dest "hello world" and
        // target "world" this gives [6, 11], and an empty target gives [0, 0].
        int startIndex = dest.indexOf(target);
        if (startIndex == -1) {
            AppMethodBeat.o(230396);
            return null;
        }

        int endIndex = startIndex + target.length();
        if(!isPositionValidate(dest, startIndex, endIndex)) {
            AppMethodBeat.o(230396);
            return null;
        }

        result[0] = startIndex;
        result[1] = endIndex;
        AppMethodBeat.o(230396);
        return result;
    }

    public static boolean isPositionValidate(CharSequence source, int startIndex, int endIndex) {
        AppMethodBeat.i(230397);
        int length = source.length();
        // True only when 0 <= startIndex <= endIndex <= length. For "abc", (1, 3) passes and (2,
        // 4) fails.
        boolean result = (endIndex >= startIndex && startIndex <= length && endIndex <= length
                && startIndex >= 0 && endIndex >= 0);
        AppMethodBeat.o(230397);
        return result;
    }
    private static String rmRegexPrefix(String target) {
        AppMethodBeat.i(230398);
        String result = target;
        // The prefix is removed only when something follows it. A target of exactly REGEX_PREFIX
        // is therefore returned whole and then compiled as a pattern of those three literal
        // characters.
        if (!TextUtils.isEmpty(target)
                && target.startsWith(REGEX_PREFIX)
                && target.length() > REGEX_PREFIX.length()) {
            result = target.substring(REGEX_PREFIX.length());
        }
        AppMethodBeat.o(230398);
        return result;
    }
}
