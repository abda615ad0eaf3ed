/*
 * A request for the good-cargo recommendation list, carrying the scene name and the device
 * coordinates.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

import java.io.Serializable;

public class RecommendCargoListRequest implements Serializable {

    public double lat = 0;
    public double lon = 0;

    /**
     * recommendGoodCargo：好货推荐
     */
    public String scene = "recommendGoodCargo";

    /**
     * Reads the last successful location as soon as the object is built. If there is no fix, lat
     * and lon stay 0, so the request carries 0,0.
     */
    public RecommendCargoListRequest() {
        getLocation();
    }

    private void getLocation() {
        LocationService service = ApiManager.getImpl(LocationService.class);
        LocationInfo info = service.getLastSuccessLocation(PluginCargoContextUtil.get());
        if (info != null) {
            lat = info.getLatitude();
            lon = info.getLongitude();
        }
    }
}
