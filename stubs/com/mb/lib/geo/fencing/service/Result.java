package com.mb.lib.geo.fencing.service;

import java.util.List;

/** Stand-in for the geo-fencing library's match: the fences that hold a point, best first. */
public class Result {
    private final List<GeoFencing> all;

    public Result(List<GeoFencing> all) {
        this.all = all;
    }

    public boolean isSuccess() {
        return !all.isEmpty();
    }

    public GeoFencing getTheBest() {
        return all.isEmpty() ? null : all.get(0);
    }

    public List<GeoFencing> getAll() {
        return all;
    }
}
