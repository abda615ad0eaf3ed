/*
 * Stand-in for the map plug-in's service API (a renderer that is not rebuilt): the interface that the callers use.
 */
package com.solnorix.phantom.plugin.amap.service.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import com.solnorix.phantom.plugin.amap.service.bean.MBCameraPosition;
import com.solnorix.phantom.plugin.amap.service.bean.MBCameraUpdate;
import com.solnorix.phantom.plugin.amap.service.bean.MBHeatMapProvider;
import com.solnorix.phantom.plugin.amap.service.bean.MBLatLng;
import com.solnorix.phantom.plugin.amap.service.bean.MBMarkerOptions;
import com.solnorix.phantom.plugin.amap.service.bean.MBPolylineOptions;
import java.util.List;

public interface IMapView {
    View getMapView();

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void setOnMapLoadedListener(OnMapLoadedListener listener);

    void setOnCameraChangeListener(OnCameraChangeListener listener);

    void setMapBackground(int type, Context context);

    void setZoom(int zoom);

    void moveCamera(MBCameraUpdate update);

    /** Moves the camera so that points fit inside the screen less the given margins, in pixels. */
    void newLatLngBoundsRect(int left, int right, int top, int bottom, List<MBLatLng> points);

    MBLatLng getMBLatLngFromScreenLocation(int x, int y);

    void setGestureScaleByMapCenter(boolean enabled);

    void setRotateGesturesEnabled(boolean enabled);

    void setTiltGesturesEnabled(boolean enabled);

    void setZoomControlsEnabled(boolean enabled);

    void setMyLocationButtonEnabled(boolean enabled);

    void setScaleControlsEnabled(boolean enabled);

    IMapMarker addMarker(MBMarkerOptions options, Context context);

    List<IMapMarker> addMarkers(List<MBMarkerOptions> options, Context context);

    void addPolyline(MBPolylineOptions options);

    void addHeatMap(MBHeatMapProvider provider);

    void removeHeatMap();

    void clear();

    void getMapScreenShot(OnMapScreenShotListener listener);

    interface OnMapLoadedListener {
        void onMapLoaded();
    }

    interface OnCameraChangeListener {
        void onCameraChange(MBCameraPosition position);

        void onCameraChangeFinish(MBCameraPosition position);
    }

    interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }
}
