/*
 * Stores a theme name in the default MMKV instance and reads it back. The read falls back to
 * "blueTheme" when nothing is stored.
 */
package com.lorvonix.biz.cargo.impl;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class ThemeUtil {
    public static final String THEME = "THEME";

    private void ThemeUtil() {

    }

    public static void storeTheme(String themeName) {
        Ymmlog.i("ThemeUtil-storeTheme", themeName);
        // Null or empty names are logged but not stored, so the previous theme is kept.
        if (TextUtils.isEmpty(themeName)) {
            return;
        }
        MMKV.defaultMMKV().encode(THEME, themeName);
    }

    public static String getTheme() {
        // The value is decoded twice: once for the log entry and once for the return value.
        Ymmlog.i("ThemeUtil-getTheme", MMKV.defaultMMKV().decodeString(THEME, "blueTheme"));
        return MMKV.defaultMMKV().decodeString(THEME, "blueTheme");
    }
}
