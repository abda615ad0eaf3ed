/*
 * Builds the route tab query for a cargo, carrying a Location that is either filled from the last
 * successful device location or given explicitly. The no-argument constructor leaves location
 * null, and no constructor sets referPageName.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.place.service.PlaceService

class IntelligenceRouteQueryRequest() {

    var cargoId: Long? = null
    var location: Location? = null
    var referPageName: String? = null
    // The list page that asks for its route tabs
    var pageName: String? = null

    class Location() {
        var locationDistrictId: Int = 0
        var locationCityId: Int = 0
        var latitude: Double = 0.0
        var longitude: Double = 0.0
    }

    /**
     * Looks up the last successful location; if there is none, location keeps all zeros. Otherwise
     * it copies the coordinates and takes the city id from GeocodeSearchHelper, keeping 0 when
     * that returns null. The district id comes from matching the province, city and district names
     * through PlaceService, else 0.
     */
    constructor(mCargoId: Long) : this() {
        this.cargoId = mCargoId
        location = Location()
        val mCityInfo =
            ApiManager.getImpl(LocationService::class.java).getLastSuccessLocation(PluginCargoContextUtil.get())
        if(mCityInfo!=null) {
            location?.apply {
                latitude = mCityInfo.latitude
                longitude = mCityInfo.longitude
                locationCityId = GeocodeSearchHelper.getCityIdFromLocation(mCityInfo)?.code ?: locationCityId
                locationDistrictId = ApiManager.getImpl(PlaceService::class.java).getPlaceByStr(
                    mCityInfo.province, mCityInfo.city, mCityInfo.district
                )?.code ?: 0
            }
        }
    }

    /**
     * The delegated constructor runs first, so the location lookup finishes before pageName is
     * set.
     */
    constructor(pageName: String?, mCargoId: Long) : this(mCargoId) {
        this.pageName = pageName
    }

    /**
     * Uses the given coordinates and ids exactly as passed, with no lookup or checking.
     */
    constructor(mCargoId: Long, mLatitude: Double, mLongitude: Double, mCityId: Int, mDistrictId: Int) : this() {
        this.cargoId = mCargoId
        location = Location()
        this.location?.apply {
            latitude = mLatitude
            longitude = mLongitude
            locationCityId = mCityId
            locationDistrictId = mDistrictId
        }
    }
}
