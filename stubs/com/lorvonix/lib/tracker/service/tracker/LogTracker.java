package com.lorvonix.lib.tracker.service.tracker;

import com.lorvonix.lib.tracker.service.tracker.model.LogLevel;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

/** Stand-in for the tracking library's log event. */
public class LogTracker extends BaseTracker<LogTracker> {
    public LogTracker(TrackerModuleInfo moduleInfo, LogLevel level, String message) {
        super(moduleInfo, "log");
        param("level", level);
        param("message", message);
    }
}
