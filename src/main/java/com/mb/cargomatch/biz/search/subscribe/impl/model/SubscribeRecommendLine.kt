package com.mb.cargomatch.biz.search.subscribe.impl.model

/** A route offered for subscription: its cities, trucks and use of the truck (lclType, -1 any). */
class SubscribeRecommendLine {
    var lclType: Int = -1
    var starts: String? = null
    var ends: String? = null
    var truckTypes: String? = null
    var truckLengths: String? = null
}
