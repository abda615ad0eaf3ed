/*
 * Plain holder for request fields: fixed default reason and scene keys, a cargo id and an optional
 * location; the no-argument constructor leaves cargoId empty and location null.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.net

class IntelligenceUninterestedRequest {

    var reasonKey = "noInterest_recEntranceDefault"

    var cargoId = ""

    var bizScene ="scene_recommendedEntrance"

    inner class Location(mLatitude:Double, mLongitude:Double) {
        var latitude:Double? = null
        var longitude:Double? = null

        init {
            latitude = mLatitude
            longitude = mLongitude
        }
    }

    var location: Location? = null

    constructor() {}

    /**
     * Only path that sets location.
     */
    constructor( mLatitude:Double, mLongitude:Double, cargoId:String) {
        location = Location(mLatitude,mLongitude)
        this.cargoId = cargoId
    }
}
