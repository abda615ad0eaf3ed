/*
 * Describes a truck's saved plan with the same route and filter fields as the upload request, plus
 * plan name, description, texts, a city count and flags.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold.model

class ColdTruckPlanInfoResp {
    /**
     * These lists are mutable, unlike the upload request's read-only lists, so they can be edited
     * in place.
     */
    var start: MutableList<String>? = null
    var end: MutableList<String>? = null
    var multiAddress: Boolean? = null
    var truckWeight: String? = null
    var truckCapacity: String? = null
    var category: MutableList<String>? = null
    var lcl: String? = null
    var loadDateTime: MutableList<String>? = null
    var loadingDistance: String? = null
    var handlingType: MutableList<String>? = null
    var expirationTime: String? = null
    var searchPlanName: String? = null
    var searchPlanDesc: String? = null
    var searchPlanInspireText: String? = null
    var loadCityNum: Int? = null
    var stopUpdateReport: Boolean? = null
    var toast: String? = null


}
