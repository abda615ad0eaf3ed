/*
 * Stand-in for the map plug-in's service API (a renderer that is not rebuilt): the interface that the callers use.
 */
package com.solnorix.phantom.plugin.amap.service.interfaces;

import android.content.Context;
import com.solnorix.phantom.plugin.amap.service.bean.MBBizModel;

public interface IMapService {
    IMapView getMapView(Context context, MBBizModel bizModel);

    IMapQuery getMapQuery(Context context, MBBizModel bizModel);
}
