package com.mb.cargomatch.biz.recommend.common.component.broadcastview.model

// One cargo of the broadcast scroll bar: the route, the cargo text and the tracking fields.
class IntelligenceScrollBarData {
    var cargoId: String? = null
    var notifyClickUrl: String? = null
    var htmlAddress: String? = null
    var htmlInfo: String? = null
    var htmlBottom: String? = null
    var report: String? = null
}
