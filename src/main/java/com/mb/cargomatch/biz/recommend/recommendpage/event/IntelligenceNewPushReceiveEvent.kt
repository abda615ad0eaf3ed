package com.mb.cargomatch.biz.recommend.recommendpage.event

/**
 * A recommended cargo was pushed; the broadcast scroll bar asks again with this scene (5 for a
 * push) and the cargo.
 */
class IntelligenceNewPushReceiveEvent {
    var cargoId: String? = null
    var pushId: String? = null
    var report: String? = null
    var scene: Int = 5
}
