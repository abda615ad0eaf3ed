/*
 * Stand-in for the map plug-in's service API (a renderer that is not rebuilt): a bean that the map's callers build or read.
 */
package com.solnorix.phantom.plugin.amap.service.bean;

public class MBCameraPosition {
    public MBLatLng target;
    public float zoom;
}
