// Stand-in for the maker's storage library type com.lorvonix.lib.storage.service.KVStorage: a named
// key-value store of objects (kept as JSON). PreferenceStorage implements it.
package com.lorvonix.lib.storage.service;

import java.lang.reflect.Type;

public interface KVStorage {

    /** True once the value is stored. */
    <T> boolean put(String key, T value);

    /** The value stored under key, or null. */
    <T> T get(String key, Class<T> type);

    /** The value stored under key, or null. */
    <T> T get(String key, Type type);

    /** The value stored under key, or defaultValue. */
    <T> T get(String key, T defaultValue);

    void remove(String key);

    void removeAll();
}
