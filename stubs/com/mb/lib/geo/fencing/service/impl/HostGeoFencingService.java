/*
 * Matches a point against the fences added through addFence, by great-circle distance on a 6371 km
 * sphere, ignoring type; every fence whose radius reaches the point is returned in insertion
 * order, so the "best" is simply the earliest added.
 */
package com.mb.lib.geo.fencing.service.impl;

import com.mb.lib.geo.fencing.service.GeoFencing;
import com.mb.lib.geo.fencing.service.GeoFencingService;
import com.mb.lib.geo.fencing.service.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the host's geo-fencing (the fences come from the maker's server, which is not
 * rebuilt): it knows the fences that the host sets, and a point matches a fence that holds it.
 */
public class HostGeoFencingService implements GeoFencingService {
    private final List<Fence> fences = new ArrayList<>();

    public void addFence(GeoFencing fencing, double latitude, double longitude, double radiusMeters) {
        fences.add(new Fence(fencing, latitude, longitude, radiusMeters));
    }

    @Override
    public Result matchTheBest(double latitude, double longitude, int type) {
        List<GeoFencing> matched = new ArrayList<>();
        for (Fence fence : fences) {
            if (distanceMeters(latitude, longitude, fence.latitude, fence.longitude) <= fence.radius) {
                matched.add(fence.fencing);
            }
        }
        return new Result(matched);
    }

    private static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static final class Fence {
        final GeoFencing fencing;
        final double latitude;
        final double longitude;
        final double radius;

        Fence(GeoFencing fencing, double latitude, double longitude, double radius) {
            this.fencing = fencing;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }
    }
}
