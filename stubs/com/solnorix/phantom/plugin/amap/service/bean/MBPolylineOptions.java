/*
 * Stand-in for the map plug-in's service API (a renderer that is not rebuilt): a bean that the map's callers build or read.
 */
package com.solnorix.phantom.plugin.amap.service.bean;

import java.util.List;

public class MBPolylineOptions {
    public MBLatLng start;
    public MBLatLng end;
    public int zIndex;
    private List<MBLatLng> points;
    private int color;
    private float width;
    private boolean visible = true;

    private MBPolylineOptions() {
    }

    public static MBPolylineOptions build() {
        return new MBPolylineOptions();
    }

    public void setPoints(List<MBLatLng> points) {
        this.points = points;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
