package com.lorvonix.lib.tracker.service.pub;

/** Stand-in for the tracking library's monitor levels. */
public enum MonitorEvent {
    INFO, WARNING, ERROR
}
