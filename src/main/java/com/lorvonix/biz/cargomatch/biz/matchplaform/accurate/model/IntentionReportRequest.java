/*
 * Builds the body for intentionReport from an AccuratePriority. The static factory copies the
 * truck weight and capacity, the start and end city lists and the two nearby-city flags, then sets
 * openPrivilege to 1 and a fixed scene name. Coordinates come from the location service's last
 * successful fix, each passed through NumberUtil, and are left out when no fix exists.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriority;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationService;

public class IntentionReportRequest implements IGsonBean {

    public double truckWeight;
    public double truckCapacity;

    public int openPrivilege;//是否开启货畅通，0：不开启，1：开启
    public String startCityIds;
    public String endCityIds;
    public boolean startNearbyCityAll;//出发地是否包含邻近城市（true为邻近，false为精确）

    public boolean endNearbyCityAll;//收货地是否包含邻近城市（true为邻近，false为精确）
    public String sceneName; //场景，表明请求来源
    //经纬度
    public Location location;
    public String startAddress;

    /**
     * accuratePriority must be non-null, because its fields are read without checks.
     */
    public static IntentionReportRequest createByAccuratePriority(AccuratePriority accuratePriority) {
        AppMethodBeat.i(231281);
        IntentionReportRequest request = new IntentionReportRequest();
        request.truckWeight = accuratePriority.truckWeight;
        request.truckCapacity = accuratePriority.truckCapacity;
        // Always 1 from this factory, whatever the privilege state of the source.
        request.openPrivilege = 1;
        request.startCityIds = accuratePriority.startList;
        request.endCityIds = accuratePriority.endList;
        request.startNearbyCityAll = accuratePriority.hasStartNearbyCity;
        request.endNearbyCityAll = accuratePriority.hasEndNearbyCity;
        request.sceneName = "prior_grab_mars_good_cargo_list_card";
        LatLon latLon = ApiManager.getImpl(LocationService.class).getLastSuccessLatLon(PluginCargoContextUtil.get());
        // With no successful fix yet, location stays null and the request carries no coordinates.
        if (latLon != null) {
            Location location = new Location();
            location.lat = NumberUtil.getDoubleWithSixDecimalPlaces(latLon.getLatitude());
            location.lon = NumberUtil.getDoubleWithSixDecimalPlaces(latLon.getLongitude());
            request.location = location;
        }

        AppMethodBeat.o(231281);
        return request;
    }
}
