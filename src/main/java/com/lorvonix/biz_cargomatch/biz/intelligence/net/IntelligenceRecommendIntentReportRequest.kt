/*
 * Builds the body for the driver intent report. A fluent chain starts at the companion's Builder()
 * and sets the intent id, a LocationInfo, and the start and end CityItem lists. Each setter
 * returns the same object. build() also returns that same instance, so the builder and the request
 * are one object, and later setter calls still change it.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

class IntelligenceRecommendIntentReportRequest {
    var intentId: Long? = null
    var location: LocationInfo? = null
    var startCityList: List<CityItem>? = null
    var endCityList: List<CityItem>? = null

    /**
     * Both constructor arguments are non-null, so both fields start set even though they are
     * declared nullable.
     */
    class CityItem(mCityId: Int, mOperateType: Int) {
        var cityId: Int? = null
        var operateType: Int? = null

        init {
            cityId = mCityId
            operateType = mOperateType
        }
    }

    /**
     * Normalises a raw location: a null or -999 city or district id becomes 0, and a null
     * coordinate becomes 0.0. For example, (-999, 12, null, 118.7) yields city 0, district 12,
     * latitude 0.0 and longitude 118.7.
     */
    class LocationInfo(
        mLocationCityId: Int?,
        mLocationDistrictId: Int?,
        mLatitude: Double?,
        mLongitude: Double?
    ) {

        var locationCityId: Int = 0
        var locationDistrictId: Int = 0
        var latitude: Double = 0.0
        var longitude: Double = 0.0

        init {
            locationCityId = mLocationCityId?.takeIf { it != -999 } ?: 0
            locationDistrictId = mLocationDistrictId?.takeIf { it != -999 } ?: 0
            latitude = mLatitude ?: 0.0
            longitude = mLongitude ?: 0.0
        }
    }

    fun setIntentId(mIntentId: Long): IntelligenceRecommendIntentReportRequest {
        intentId = mIntentId
        return this
    }

    fun setLocation(mLocationInfo: LocationInfo): IntelligenceRecommendIntentReportRequest {
        location = mLocationInfo
        return this
    }

    fun setStartCityList(mStartCityList: List<CityItem>): IntelligenceRecommendIntentReportRequest {
        startCityList = mStartCityList
        return this
    }

    fun setEndCityList(mEndCityList: List<CityItem>): IntelligenceRecommendIntentReportRequest {
        endCityList = mEndCityList
        return this
    }

    fun build(): IntelligenceRecommendIntentReportRequest {
        return this
    }

    companion object {
        fun Builder() = IntelligenceRecommendIntentReportRequest()
    }

}
