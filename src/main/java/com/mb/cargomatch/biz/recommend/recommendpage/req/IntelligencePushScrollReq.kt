package com.mb.cargomatch.biz.recommend.recommendpage.req

/**
 * Query of the broadcast scroll bar. scene tells why it is asked (for example 3 for the timed
 * query, 4 after a cargo went off the shelf); pushCargoIds are the cargoes already shown.
 */
class IntelligencePushScrollReq {
    var scene: Int = 0
    var pushCargoIds: List<String>? = null
    var isNewType: Boolean? = null
}
