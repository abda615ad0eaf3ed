package com.lorvonix.lib.tracker.service.tracker;

import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

/** Stand-in for the tracking library's page-view event. */
public class PVTracker extends BaseTracker<PVTracker> {
    public PVTracker(TrackerModuleInfo moduleInfo, String event, String pageName) {
        super(moduleInfo, event);
        param("page_name", pageName);
    }

    public PVTracker referSpm(String referSpm) {
        return param("refer_spm", referSpm);
    }
}
