package com.mb.cargomatch.biz.recommend.recommendpage.resp

import com.mb.cargomatch.biz.recommend.common.component.broadcastview.model.IntelligenceScrollBarData

/**
 * The cargoes of the broadcast scroll bar and, for the resident notification, the cargo it shows.
 */
class IntelligencePushScrollResp {
    var scrollBar: MutableList<IntelligenceScrollBarData>? = null
    var notificationBar: List<ResidentData>? = null

    class ResidentData {
        var residentCityName: String? = null
        var residentTruckInfo: String? = null
        var cargoDetailUrl: String? = null
        var notifyClickUrl: String? = null
        var historyLinkUrl: String? = null
    }
}
