package com.lorvonix.lib.tracker.service.tracker.model;

/** Stand-in for the tracking library's log levels. */
public enum LogLevel {
    WARNING
}
