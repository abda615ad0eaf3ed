// Stand-in for the maker's cache library type com.lorvonix.lib.lib_simpcache.SimpCache: a process-wide
// cache of texts by key.
package com.lorvonix.lib.lib_simpcache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SimpCache {
    private static final SimpCache INSTANCE = new SimpCache();
    private final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    private SimpCache() {
    }

    public static SimpCache getInstance() {
        return INSTANCE;
    }

    /** The entry saved under key, or null. */
    public CacheEntry getCache(String key) {
        return entries.get(key);
    }

    public void saveCache(String key, String data) {
        saveCacheSync(key, data);
    }

    public void saveCacheSync(String key, String data) {
        entries.put(key, new CacheEntry(data, System.currentTimeMillis()));
    }

    public void removeCache(String key) {
        entries.remove(key);
    }
}
