/*
 * Builds the body for a nearby short-distance cargo search. Every constructor ends up in the
 * four-argument one. That constructor parses the count, stores the filters and floor mark, and
 * then reads the last successful location fix to fill in coordinates, a city id and a district id.
 * If there is no fix, location stays null and both ids stay at -1.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.place.service.PlaceService;

import java.util.HashMap;
import java.util.List;

public class CargoSearchRequest implements IGsonBean {

    /**
     * Set only from a successful fix, through PlaceService in getLocation. Otherwise it keeps -1.
     */
    public int districtId = -1;
    /**
     * Set only when GeocodeSearchHelper finds a Place for the fix's province, city and district
     * names. If that lookup returns null, it stays -1.
     */
    public int cityId = -1;
    public Location location;
    public HashMap select;

    public int totalCount;
    public Long baseTime;
    public String floorMark;

    public List<Long> cargoIdList;

    /**
     * 是否附近短途场景
     */
    public boolean nearbyShortDistanceScene;


    public CargoSearchRequest(String totalCount, Long baseTime,
                              HashMap select, String floorMark) {
        // The count arrives as a string and is converted with 0 as the fallback passed to
        // NumberUtil.
        this.totalCount = NumberUtil.getInteger(totalCount, 0);
        this.baseTime = baseTime;
        this.select = select;
        this.floorMark = floorMark;
        // The location lookup runs last, after the other fields are assigned. Any extra state set
        // by a delegating constructor lands after it.
        getLocation();
    }

    public CargoSearchRequest(String totalCount, Long baseTime,
                              HashMap select, String floorMark,boolean nearbyShortDistanceScene) {
        // Delegates first, so the location is already resolved when the scene flag is set. The
        // other constructors leave the flag false.
        this(totalCount, baseTime, select, floorMark);
        this.nearbyShortDistanceScene = nearbyShortDistanceScene;
    }

    public CargoSearchRequest(String totalCount, Long baseTime, HashMap select) {
        // Passes an empty floor mark rather than null.
        this(totalCount, baseTime, select, "");
    }


    /**
     * Resolves the city code and the district code through two separate lookups on the same
     * province, city and district names. The coordinates are stored before either lookup runs.
     */
    private void getLocation() {
        LocationService service = ApiManager.getImpl(LocationService.class);
        LocationInfo locationInfo = service.getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            location = new Location(locationInfo.getLatitude(), locationInfo.getLongitude());
            Place place = GeocodeSearchHelper.getCityIdFromLocation(locationInfo.getProvince(),
                    locationInfo.getCity(), locationInfo.getDistrict());
            if (place != null) {
                cityId = place.getCode();
            }
            PlaceService placeService = ApiManager.getImpl(PlaceService.class);
            districtId = placeService
                    .getPlaceByStr(locationInfo.getProvince(), locationInfo.getCity(), locationInfo.getDistrict()).getCode();
        }
    }
}
