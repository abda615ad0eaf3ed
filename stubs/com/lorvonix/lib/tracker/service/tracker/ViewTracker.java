package com.lorvonix.lib.tracker.service.tracker;

import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

/** Stand-in for the tracking library's tap and exposure event. */
public class ViewTracker extends BaseTracker<ViewTracker> {
    public ViewTracker(TrackerModuleInfo moduleInfo, String event, String pageName, String elementId) {
        super(moduleInfo, event);
        param("page_name", pageName);
        param("element_id", elementId);
    }

    public ViewTracker highPriority() {
        return param("priority", "high");
    }

    public ViewTracker region(String region) {
        return param("region", region);
    }
}
