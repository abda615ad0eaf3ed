package com.lorvonix.lib.tracker.service.pub;

import java.util.Map;

/** Stand-in for the tracking library's trackable page: its name and the values that its lines carry. */
public interface ITrackable {
    String getPageAlias();

    Map<String, ?> getTrackValues();
}
