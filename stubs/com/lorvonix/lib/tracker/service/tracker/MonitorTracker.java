package com.lorvonix.lib.tracker.service.tracker;

import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

/** Stand-in for the tracking library's monitor event. */
public class MonitorTracker extends BaseTracker<MonitorTracker> {
    public MonitorTracker(TrackerModuleInfo moduleInfo, String event) {
        super(moduleInfo, event);
    }
}
