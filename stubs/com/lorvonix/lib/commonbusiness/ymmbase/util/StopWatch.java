// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.StopWatch:
// measures named spans of time, in milliseconds.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class StopWatch {
    private final Map<String, Long> mStarts = new HashMap<>();

    public void start(String name) {
        mStarts.put(name, SystemClock.elapsedRealtime());
    }

    /** The time since start(name), or 0 if it was not started. */
    public long stop(String name) {
        Long start = mStarts.remove(name);
        return start == null ? 0 : SystemClock.elapsedRealtime() - start;
    }
}
