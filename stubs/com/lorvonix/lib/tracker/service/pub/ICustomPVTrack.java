package com.lorvonix.lib.tracker.service.pub;

import java.util.Map;

/** Stand-in for the tracking library's mark of a page that tracks its own views. */
public interface ICustomPVTrack extends IPVTrack {
    /** The page name of the tracked views. */
    default String getTrackPageName() {
        return getPageAlias();
    }

    /** Extra values of the page's view line; null for none. */
    default Map<String, ?> getTrackValues() {
        return null;
    }

    /** Tags of the page's metrics; null for none. */
    default Map<String, ?> getMetricTags() {
        return null;
    }
}
