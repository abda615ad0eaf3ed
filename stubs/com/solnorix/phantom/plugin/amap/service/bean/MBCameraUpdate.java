/*
 * Stand-in for the map plug-in's service API (a renderer that is not rebuilt): a bean that the map's callers build or read.
 */
package com.solnorix.phantom.plugin.amap.service.bean;

public class MBCameraUpdate {
    private MBLatLng target;
    private int zoom;

    private MBCameraUpdate() {
    }

    public static MBCameraUpdate build() {
        return new MBCameraUpdate();
    }

    public void setTarget(MBLatLng target) {
        this.target = target;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
