package com.solnorix.phantom.plugin.amap.service.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.impl.HostLocationService;
import com.solnorix.phantom.plugin.amap.service.bean.MBBizModel;
import com.solnorix.phantom.plugin.amap.service.bean.MBCameraUpdate;
import com.solnorix.phantom.plugin.amap.service.bean.MBHeatMapProvider;
import com.solnorix.phantom.plugin.amap.service.bean.MBLatLng;
import com.solnorix.phantom.plugin.amap.service.bean.MBMapLocation;
import com.solnorix.phantom.plugin.amap.service.bean.MBMarkerOptions;
import com.solnorix.phantom.plugin.amap.service.bean.MBPolylineOptions;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapMarker;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapQuery;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapService;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the map plug-in's service (the map renderer is not rebuilt): the map is a plain
 * grey view that draws nothing and whose camera and gestures do nothing; the device's location is the
 * host's location service's last fix, and addresses are not looked up.
 */
public class HostMapService implements IMapService {
    @Override
    public IMapView getMapView(Context context, MBBizModel bizModel) {
        return new PlainMapView(context);
    }

    @Override
    public IMapQuery getMapQuery(Context context, MBBizModel bizModel) {
        return new IMapQuery() {
            @Override
            public void requestLocation(Context context, ILocationCallback callback, Object option) {
                LocationInfo info = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(context);
                if (info == null) {
                    callback.locFail(HostLocationService.ERROR_NO_LOCATION, "no location");
                } else {
                    callback.locSuccess(new MBMapLocation(info.getLatitude(), info.getLongitude()));
                }
            }

            @Override
            public void queryLocation(Context context, MBLatLng latLng, OnGeocodeSearchListener listener) {
            }
        };
    }

    private static final class PlainMapView implements IMapView {
        private final View view;

        PlainMapView(Context context) {
            view = new View(context);
            view.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public View getMapView() {
            return view;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
        }

        @Override
        public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        }

        @Override
        public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        }

        @Override
        public void setMapBackground(int type, Context context) {
        }

        @Override
        public void setZoom(int zoom) {
        }

        @Override
        public void moveCamera(MBCameraUpdate update) {
        }

        @Override
        public void newLatLngBoundsRect(int left, int right, int top, int bottom, List<MBLatLng> points) {
        }

        @Override
        public MBLatLng getMBLatLngFromScreenLocation(int x, int y) {
            return null;
        }

        @Override
        public void setGestureScaleByMapCenter(boolean enabled) {
        }

        @Override
        public void setRotateGesturesEnabled(boolean enabled) {
        }

        @Override
        public void setTiltGesturesEnabled(boolean enabled) {
        }

        @Override
        public void setZoomControlsEnabled(boolean enabled) {
        }

        @Override
        public void setMyLocationButtonEnabled(boolean enabled) {
        }

        @Override
        public void setScaleControlsEnabled(boolean enabled) {
        }

        @Override
        public IMapMarker addMarker(MBMarkerOptions options, Context context) {
            return new IMapMarker() {
                @Override
                public void remove() {
                }

                @Override
                public void setPositionByPixels(int x, int y) {
                }
            };
        }

        @Override
        public List<IMapMarker> addMarkers(List<MBMarkerOptions> options, Context context) {
            List<IMapMarker> markers = new ArrayList<>();
            for (MBMarkerOptions option : options) {
                markers.add(addMarker(option, context));
            }
            return markers;
        }

        @Override
        public void addPolyline(MBPolylineOptions options) {
        }

        @Override
        public void addHeatMap(MBHeatMapProvider provider) {
        }

        @Override
        public void removeHeatMap() {
        }

        @Override
        public void clear() {
        }

        @Override
        public void getMapScreenShot(OnMapScreenShotListener listener) {
            Bitmap bitmap = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, bitmap == null ? 0 : 1);
        }
    }
}
