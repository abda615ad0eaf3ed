// Stand-in for the maker's storage library type
// com.lorvonix.lib.storage.sharedpreference.PreferenceStorage: a KVStorage over the SharedPreferences of
// the given name, objects kept as JSON (Gson).
package com.lorvonix.lib.storage.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvonix.lib.storage.service.KVStorage;

import java.lang.reflect.Type;

public class PreferenceStorage implements KVStorage {
    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;

    public PreferenceStorage(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public <T> boolean put(String key, T value) {
        return preferences.edit().putString(key, GSON.toJson(value)).commit();
    }

    @Override
    public <T> T get(String key, Class<T> type) {
        return get(key, (Type) type);
    }

    @Override
    public <T> T get(String key, Type type) {
        String json = preferences.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    @Override
    public <T> T get(String key, T defaultValue) {
        T value = defaultValue == null ? null : get(key, (Type) defaultValue.getClass());
        return value == null ? defaultValue : value;
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public void removeAll() {
        preferences.edit().clear().apply();
    }
}
