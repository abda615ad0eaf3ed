package com.lorvonix.lib.tracker.service.pub;

/** Stand-in for the tracking library's mark of a page whose views are tracked. */
public interface IPVTrack extends IPage {
}
