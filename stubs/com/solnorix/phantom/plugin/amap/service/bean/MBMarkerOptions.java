/*
 * Stand-in for the map plug-in's service API (a renderer that is not rebuilt): a bean that the map's callers build or read.
 */
package com.solnorix.phantom.plugin.amap.service.bean;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;

public class MBMarkerOptions {
    public MBLatLng mbLatLng;
    public Bitmap bitmap;
    private PointF anchor;
    private View view;

    private MBMarkerOptions() {
    }

    public static MBMarkerOptions build() {
        return new MBMarkerOptions();
    }

    public MBMarkerOptions mbLatLng(MBLatLng mbLatLng) {
        this.mbLatLng = mbLatLng;
        return this;
    }

    public MBMarkerOptions anchor(PointF anchor) {
        this.anchor = anchor;
        return this;
    }

    public MBMarkerOptions view(View view) {
        this.view = view;
        return this;
    }
}
