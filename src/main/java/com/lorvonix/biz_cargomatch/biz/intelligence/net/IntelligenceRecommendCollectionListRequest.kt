/*
 * Request for a page of recommended cargo, built either empty or from coordinates, offset, total
 * count and scene name. Count keeps its default of 10 in both cases. The secondary constructor
 * wraps the coordinates in Location, which is an inner class and so can only be created through a
 * request instance. PushedCargoInfo records one pushed cargo's ID, push ID and start timestamp.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

class IntelligenceRecommendCollectionListRequest() {

    /**
     * 经纬度信息
     *
     */
    var location: Location? = null

    /**
     * 偏移量
     *
     */
    var offset: Long = 0

    /**
     * 订单量
     *
     */
    var count: Int = 10

    /**
     * 总数量
     *
     */
    var totalCount = 0

    /**
     * 搜索标签
     *
     */
    var searchScene: String? = null

    /**
     * Neither constructor sets this, so it stays null until a caller assigns it after
     * construction.
     */
    var cargos: List<PushedCargoInfo>? = null

    constructor(
        latitude: Double,
        longitude: Double,
        mOffset: Long,
        mTotalCount: Int,
        mSceneName: String
    ) : this() {
        location = Location(latitude, longitude)
        offset = mOffset
        totalCount = mTotalCount
        searchScene = mSceneName
    }

    inner class Location {
        /**
         * 纬度
         *
         */
        var latitude: Double? = null

        /**
         * 经度
         *
         */
        var longitude: Double? = null

        constructor(mLatitude: Double, mLongitude: Double) {
            latitude = mLatitude
            longitude = mLongitude
        }
    }

    class PushedCargoInfo {
        /**
         * 货源ID
         *
         */
        var cargoId: Long = 0

        /**
         * 推送ID
         *
         */
        var pushId: String = ""

        /**
         * 推送开始的时间戳
         *
         */
        var timeStamp: Long = 0

        constructor(cargoId: Long, pushId: String, timeStamp: Long) {
            this.cargoId = cargoId
            this.pushId = pushId
            this.timeStamp = timeStamp
        }
    }


}
