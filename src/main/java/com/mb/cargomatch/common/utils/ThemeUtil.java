/*
 * Persists the selected theme name in the default MMKV store and reads it back, falling back to
 * "blueTheme" when none is saved.
 */
package com.mb.cargomatch.common.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class ThemeUtil {
    public static final String THEME = "THEME";

    private void ThemeUtil() {}

    public static void storeTheme(String theme) {
        Ymmlog.i("ThemeUtil-storeTheme", theme);
        // An empty or null theme is logged but not stored, so the earlier value stays.
        if (TextUtils.isEmpty(theme)) {
            return;
        }
        MMKV.defaultMMKV().encode(THEME, theme);
    }

    public static String getTheme() {
        Ymmlog.i("ThemeUtil-getTheme", MMKV.defaultMMKV().decodeString(THEME, "blueTheme"));
        return MMKV.defaultMMKV().decodeString(THEME, "blueTheme");
    }
}
