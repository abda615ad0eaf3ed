package com.mb.lib.geo.fencing.service;

/** Stand-in for the geo-fencing library's fence: its id, its upload interval and its business tags. */
public class GeoFencing {
    private final String id;
    private final int upIntervalSecs;
    private final String bizTags;

    public GeoFencing(String id, int upIntervalSecs, String bizTags) {
        this.id = id;
        this.upIntervalSecs = upIntervalSecs;
        this.bizTags = bizTags;
    }

    public String getId() {
        return id;
    }

    public int getUpIntervalSecs() {
        return upIntervalSecs;
    }

    public String getBizTags() {
        return bizTags;
    }
}
