/*
 * Stand-in for the map plug-in's service API (a renderer that is not rebuilt): the interface that the callers use.
 */
package com.solnorix.phantom.plugin.amap.service.interfaces;

import android.content.Context;
import com.solnorix.phantom.plugin.amap.service.bean.MBLatLng;
import com.solnorix.phantom.plugin.amap.service.bean.MBMapLocation;
import com.solnorix.phantom.plugin.amap.service.bean.MBRegeocodeResult;

public interface IMapQuery {
    /** Asks for the device's location; option holds the request's settings, null for the defaults. */
    void requestLocation(Context context, ILocationCallback callback, Object option);

    /** Asks for the address of a point. */
    void queryLocation(Context context, MBLatLng latLng, OnGeocodeSearchListener listener);

    interface ILocationCallback {
        void locSuccess(MBMapLocation location);

        void locFail(int locCode, String errMsg);
    }

    interface OnGeocodeSearchListener {
        void onRegeocodeSearched(MBRegeocodeResult result, int rCode);
    }
}
