/*
 * A request for priority cargo by start and end city ids, start address and scene name, with
 * openPrivilege defaulting to 1. The four-argument constructor also attaches the last successful
 * location, while the empty constructor leaves location null.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationService;

public class PriorityCargoRequest {
    public String startCityIds;
    public String startAddress;
    public String endCityIds;
    public String sceneName;
    public LocationBean location;
    public int openPrivilege = 1;

    public PriorityCargoRequest() {

    }
    public PriorityCargoRequest(String startCityIds, String startAddress, String endCityIds, String sceneName) {
        this.startCityIds = startCityIds;
        this.startAddress = startAddress;
        this.endCityIds = endCityIds;
        this.sceneName = sceneName;
        // Reads the last successful location fix from the location service. When there is none,
        // location stays null and the request carries no coordinates.
        LocationService service = ApiManager.getImpl(LocationService.class);
        LatLon loc = service.getLastSuccessLatLon(PluginCargoContextUtil.get());
        if (loc != null){
            location = new LocationBean(loc.getLatitude(),loc.getLongitude());
        }
    }

    public static class LocationBean {
        public double lat;
        public double lon;

        /**
         * The latitude is stored as lat and the longitude as lon.
         */
        public LocationBean(double latitude, double longtude) {
            lat = latitude;
            lon = longtude;
        }
    }
}
