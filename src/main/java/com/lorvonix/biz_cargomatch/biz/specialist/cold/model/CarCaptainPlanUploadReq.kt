/*
 * Request body for uploading a truck's plan: start and end lists, optional filters, a position and
 * a validity duration.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold.model

class CarCaptainPlanUploadReq {
    var truckId: String? = null            //车辆id
    var start: List<String>? = null            //出发地
    var end: List<String>? = null              //目的地
    var truckWeight: String? = null              //车型，不需要则为null
    var truckCapacity: String? = null            //车长，不需要则为null
    var category: List<String>? = null               //货物类型，不需要则为null
    var lcl: String? = null                      //是否拼车，不需要则为null
    var loadDateTime: List<String>? = null           //装车时间，不需要则为null
    /**
     * Latitude and longitude are separate nullable fields, so one can be sent without the other.
     */
    var lat: Double? = null                      //车纬度，不需要则为null
    var lon: Double? = null                      //车经度，不需要则为null
    var loadingDistance: String? = null          //装货距离，不需要则为null
    var handlingType: List<String>? = null           //装卸方式，不需要则为null
    var expirationTime: String? = null           //有效时长
    /**
     * multiAddress is a nullable Boolean, so null is a third state besides true and false.
     */
    var multiAddress: Boolean? = null
}
