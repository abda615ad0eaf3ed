package com.lorvonix.lib.tracker.service.pub;

import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

/** Stand-in for the tracking library's page: its name in tracked lines and its module. */
public interface IPage {
    String getPageAlias();

    TrackerModuleInfo getModuleInfo();

    /** The page's name in the logger's lines; by default its alias. */
    default String getYmmLoggerPageName() {
        return getPageAlias();
    }
}
