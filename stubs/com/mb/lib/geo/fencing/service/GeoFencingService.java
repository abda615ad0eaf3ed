package com.mb.lib.geo.fencing.service;

/** Stand-in for the host's geo-fencing service, which the host hands in through ApiManager. */
public interface GeoFencingService {
    Result matchTheBest(double latitude, double longitude, int type);
}
