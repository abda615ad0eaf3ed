/*
 * Request body for city-guide components, naming the cargo, city ids and wanted component names.
 * It can also carry the user's last known location. setLocationRequestDTO fills that location part
 * from the location service and maps the place to a city code through the place service.
 */
package com.mb.cargomatch.biz.search.cityguidev2.model;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.place.service.PlaceService;

import java.util.List;

public class CityStrategyComponentReq {

    public String cargoId;

    public LocationRequestDTO locationRequestDTO;

    public Integer cityId;

    public Integer priceEndCityId;

    public List<String> componentNames;

    /**
     * Non-static inner class, so each instance is tied to an enclosing request object.
     */
    public class LocationRequestDTO {
        public String locationCityCode;

        public String userLatitude;

        public String userLongitude;
    }

    /**
     * Reads the last successful location using the cargo plugin context.
     */
    public void setLocationRequestDTO() {
        LocationInfo lastSuccessLocation = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        // If no location has ever succeeded, locationRequestDTO keeps its earlier value, which is
        // null unless set elsewhere.
        if (lastSuccessLocation != null) {
            LocationRequestDTO locationRequestDTO = new LocationRequestDTO();
            locationRequestDTO.userLatitude = String.valueOf(lastSuccessLocation.getLatitude());
            locationRequestDTO.userLongitude = String.valueOf(lastSuccessLocation.getLongitude());
            // The city code is the parent code of the place matched from the province, city and
            // district names.
            locationRequestDTO.locationCityCode = String.valueOf(ApiManager.getImpl(PlaceService.class).getPlaceByStr(lastSuccessLocation.getProvince(), lastSuccessLocation.getCity(), lastSuccessLocation.getDistrict()).getParentCode());
            this.locationRequestDTO = locationRequestDTO;
        }
    }
}
