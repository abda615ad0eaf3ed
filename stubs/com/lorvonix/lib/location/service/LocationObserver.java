package com.lorvonix.lib.location.service;

/** Stand-in for the location library's observer of location changes. */
public interface LocationObserver {
    void update(LocationInfo locationInfo);

    /** Whether the observer also wants failed fixes. */
    default boolean filterUseless() {
        return false;
    }
}
