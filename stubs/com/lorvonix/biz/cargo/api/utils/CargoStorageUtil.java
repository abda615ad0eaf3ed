/*
 * Stand-in for the host app's cargo API storage helper: keeps the update times of the cargo
 * config.
 */
package com.lorvonix.biz.cargo.api.utils;

import android.content.Context;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

public class CargoStorageUtil {
    private static final String PREFS = "cargo_config";

    private CargoStorageUtil() {
    }

    public static void saveCargoConfigUpdateTime(String updateTime) {
        save("cargo_config_update_time", updateTime);
    }

    public static void saveCargoSearchConfigUpdateTime(String updateTime) {
        save("cargo_search_config_update_time", updateTime);
    }

    private static void save(String key, String value) {
        ContextUtil.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
