/*
 * Request body for fetching contacts when a cargo is deleted. The constructor adds the last
 * successful location fix, so the body carries lat and lon along with cargoId and the paging
 * fields.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationService;

public class ContactsWhenDeleteRequest implements IGsonBean {
    public long cargoId;

    @SerializedName("lat")
    public double lat;
    @SerializedName("lon")
    public double lon;

    /**
     * The constructor does not set pageNum or pageSize, so both stay 0 unless the caller assigns
     * them.
     */
    public int pageNum;// 请求页，从1开始
    public int pageSize;// 每页数量

    public ContactsWhenDeleteRequest(long cargoId) {
        this.cargoId = cargoId;
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LatLon latLon = locationService.getLastSuccessLatLon(PluginCargoContextUtil.get());
        // With no last fix, lat and lon keep their default of 0.0 and are still sent.
        if (latLon != null) {
            this.lat = latLon.getLatitude();
            this.lon = latLon.getLongitude();
        }
    }
}
