/*
 * Builds the recommend intent query body. It stores the client flag and normalizes the location: a
 * null or -999 city or district becomes 0, and a null coordinate becomes 0.0.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

class IntelligenceRecommendIntentQueryRequest(
    mIsClient: Int,
    mLocationCityId: Int?,
    mLocationDistrictId: Int?,
    mLatitude: Double?,
    mLongitude: Double?
) {
    var isClient = -999

    var location = LocationInfo()

    open inner class LocationInfo {
        var locationCityId = 0

        var locationDistrictId = 0

        var latitude = 0.0

        var longitude = 0.0
    }

    /**
     * Example: (1, null, -999, 30.5, null) gives city 0, district 0, latitude 30.5 and longitude
     * 0.0.
     */
    init {
        this.isClient = mIsClient
        if (mLocationCityId == null || mLocationCityId == -999) {
            location.locationCityId = 0
        } else {
            this.location.locationCityId = mLocationCityId
        }

        if (mLocationDistrictId == null || mLocationDistrictId == -999) {
            location.locationDistrictId = 0
        } else {
            this.location.locationDistrictId = mLocationDistrictId
        }
        location.latitude = mLatitude ?: 0.0
        location.longitude = mLongitude ?: 0.0
    }


}
