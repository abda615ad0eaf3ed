package com.lorvonix.lib.tracker.service.pub;

/** Stand-in for the tracking library's mark of a page that tracks its own views. */
public interface ICustomPVTrack extends IPVTrack {
}
