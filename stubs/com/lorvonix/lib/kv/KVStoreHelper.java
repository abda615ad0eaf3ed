package com.lorvonix.lib.kv;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

/**
 * Stand-in for the maker's key-value store: each table is a SharedPreferences file, and calls
 * without a table use "MAP_DEFAULT". A number never stored reads as -1.
 */
public class KVStoreHelper {
    private static final String DEFAULT_TABLE = "MAP_DEFAULT";

    private static SharedPreferences table(String name) {
        return ContextUtil.get().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        save(DEFAULT_TABLE, key, value);
    }

    public static void save(String key, boolean value) {
        save(DEFAULT_TABLE, key, value);
    }

    public static void save(String key, long value) {
        save(DEFAULT_TABLE, key, value);
    }

    public static void save(String key, float value) {
        save(DEFAULT_TABLE, key, value);
    }

    public static void save(String table, String key, String value) {
        table(table).edit().putString(key, value).apply();
    }

    public static void save(String table, String key, boolean value) {
        table(table).edit().putBoolean(key, value).apply();
    }

    public static void save(String table, String key, long value) {
        table(table).edit().putLong(key, value).apply();
    }

    public static void save(String table, String key, float value) {
        table(table).edit().putFloat(key, value).apply();
    }

    public static String getString(String key) {
        return getString(DEFAULT_TABLE, key);
    }

    public static String getString(String table, String key) {
        return table(table).getString(key, null);
    }

    public static boolean getBoolean(String key) {
        return table(DEFAULT_TABLE).getBoolean(key, false);
    }

    public static long getLong(String key) {
        return getLong(DEFAULT_TABLE, key);
    }

    public static long getLong(String table, String key) {
        return table(table).getLong(key, -1L);
    }

    public static float getFloat(String key) {
        return table(DEFAULT_TABLE).getFloat(key, -1f);
    }

    public static boolean containsKey(String key) {
        return table(DEFAULT_TABLE).contains(key);
    }

    public static void deleteTable(String table) {
        table(table).edit().clear().apply();
    }

    public static void deleteValues(String table, String[] keys) {
        SharedPreferences.Editor editor = table(table).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
