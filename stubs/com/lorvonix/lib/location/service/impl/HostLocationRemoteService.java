package com.lorvonix.lib.location.service.impl;

import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.solnorix.phantom.communication.PhantomService;
import com.solnorix.phantom.communication.RemoteMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the host's location module as a PhantomService ("LocationService"): the city id of
 * the host's last successful location, found in the place table by its names; 0 with no location.
 */
@PhantomService(name = "LocationService", version = 1)
public class HostLocationRemoteService {

    @RemoteMethod(name = "getLastSuccessLocationId")
    public JSONObject getLastSuccessLocationId() throws JSONException {
        LocationInfo info = ApiManager.getImpl(LocationService.class).getLastSuccessLocation();
        Place place = info == null ? null : PlaceManager.getInstance(ContextUtil.get())
                .getCityByString(info.getProvince(), info.getCity(), null);
        return new JSONObject().put("cityId", place == null || place.getDepth() != 2 ? 0 : place.getCode());
    }
}
