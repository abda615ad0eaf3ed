// Stand-in for the maker's cache library type com.lorvonix.lib.lib_simpcache.CacheEntry: a cached text
// and when it was saved.
package com.lorvonix.lib.lib_simpcache;

public class CacheEntry {
    public final String data;
    public final long saveTime;

    public CacheEntry(String data, long saveTime) {
        this.data = data;
        this.saveTime = saveTime;
    }

    /** True once more than maxAge milliseconds have passed since it was saved. */
    public boolean isExpired(long maxAge) {
        return System.currentTimeMillis() - saveTime > maxAge;
    }
}
