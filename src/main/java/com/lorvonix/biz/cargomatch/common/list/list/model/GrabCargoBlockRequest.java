/*
 * Request built around a cargo id. At construction it also captures the last successful position
 * from LocationService, and location stays null when there is no fix.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationService;

public class GrabCargoBlockRequest {
    public Coordinate location;
    public Long cargoId;

    /**
     * @param cargoId 货源Id
     */
    public GrabCargoBlockRequest(Long cargoId) {
        AppMethodBeat.i(236437);
        this.cargoId = cargoId;
        LatLon latLon = ApiManager.getImpl(LocationService.class).getLastSuccessLatLon(PluginCargoContextUtil.get());
        if (latLon != null) {
            // Coordinate takes longitude first, so the arguments here are ordered longitude, then
            // latitude.
            location = new Coordinate(latLon.getLongitude(), latLon.getLatitude());
        }
        AppMethodBeat.o(236437);
    }

    public static class Coordinate implements IGsonBean {
        public double latitude;
        public double longitude;

        /**
         *
         * @param longitude 经度
         * @param latitude  纬度
         */
        public Coordinate(double longitude, double latitude) {
            // Assigns by name, so swapped arguments at a call site would not be caught by the
            // compiler.
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
