package com.lorvonix.lib.tracker.service.tracker;

import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

/** Stand-in for the tracking library's error event. */
public class ErrorTracker extends BaseTracker<ErrorTracker> {
    public ErrorTracker(TrackerModuleInfo moduleInfo, String feature, String tag, String message) {
        super(moduleInfo, "error");
        param("feature", feature);
        param("tag", tag);
        param("message", message);
    }

    public ErrorTracker metricTag(String key, String value) {
        return param(key, value);
    }
}
