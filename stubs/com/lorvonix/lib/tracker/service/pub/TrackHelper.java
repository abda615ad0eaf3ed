package com.lorvonix.lib.tracker.service.pub;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the tracking library's time-cost helper: a span starts, and its end logs how long it took. */
public class TrackHelper {
    private static final Map<String, CommonTimeCostEvent> STARTED = new ConcurrentHashMap<>();

    public static CommonTimeCostEvent trackCommonTimeCostPageRenderStart(String name) {
        CommonTimeCostEvent event = new CommonTimeCostEvent(name);
        STARTED.put(event.getUuid(), event);
        return event;
    }

    public static void trackCommonTimeCostEnd(String uuid) {
        CommonTimeCostEvent event = uuid == null ? null : STARTED.remove(uuid);
        if (event != null) {
            Log.i("MBTracker", event.name + " render cost " + (SystemClock.elapsedRealtime() - event.start)
                    + " ms, network " + event.networkCost + " ms");
        }
    }
}
