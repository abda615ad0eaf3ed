/*
 * Removes tag-like spans from text. For "<b>a b</b>" it returns "ab", since spaces also go once
 * any tag matches; text without tags comes back unchanged, and null gives an empty string.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextProcessTools {
    public static String dealContent(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        Pattern pattern8 = Pattern.compile("(<.+?>)|(</.+?>)");
        Matcher nodeMatcher = pattern8.matcher(str);
        while (nodeMatcher.find()) {
            String node = nodeMatcher.replaceAll("");
            String data = node.replace(" ", "");
            str = data;
        }
        return str;
    }
}
