/*
 * Request model that captures the device's last successful location when it is constructed. The
 * constructor stores the pushed cargo list and then calls getLocation, which sets latitude and
 * longitude and resolves city and district codes from the location's province, city and district
 * names. cityId and districtId keep -1 when no location is available.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.place.service.PlaceService;

import java.util.HashMap;
import java.util.List;

public class CargoSearchBroadRequest  implements IGsonBean {

    public Long baseTime;
    public List<CargoPushed> cargoPushed;
    public List<Long> cargoIdList;
    /**
     * Stays -1 when there is no last location or when GeocodeSearchHelper finds no place for it.
     */
    public int cityId = -1;
    public int districtId = -1;
    public Location location;
    public HashMap select;

    public CargoSearchBroadRequest(List<CargoPushed> cargoPushed, int baseTime) {
        this.cargoPushed = cargoPushed;
        getLocation();
    }

    /**
     * Runs from the constructor; the city code comes from GeocodeSearchHelper and is set only when
     * it returns a place, while the district code is read straight from the PlaceService lookup.
     */
    private void getLocation() {
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            location = new Location(locationInfo.getLatitude(), locationInfo.getLongitude());
            Place place = GeocodeSearchHelper.getCityIdFromLocation(locationInfo.getProvince(), locationInfo.getCity(), locationInfo.getDistrict());
            if (place != null) {
                cityId = place.getCode();
            }
            districtId = ApiManager.getImpl(PlaceService.class).getPlaceByStr(locationInfo.getProvince(), locationInfo.getCity(), locationInfo.getDistrict()).getCode();
        }
    }

    /**
     * One pushed cargo entry, pairing a cargo id with its receive time.
     */
    public static class CargoPushed implements IGsonBean{
        public Long cargoId;
        public Long receiveTime;

    }

}
