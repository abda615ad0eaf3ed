package com.lorvonix.lib.statistics;

/** Stand-in for the statistics library's log builder: a built log line that enqueue() hands to the log. */
public interface LogBuilder {
    void enqueue();
}
