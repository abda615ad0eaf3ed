package com.mb.cargomatch.biz.recommend.rss.model

import com.mb.lib.network.response.IGsonBean

/** Asks for recommended cargoes, leaving out those already shown. */
class RecommendCargoRequest(
    var sessionId: String,
    var location: RssLocation,
    var exposureCargoList: List<ExposureCargo>?,
    var inputInfoMap: Map<String, Any?>
) : IGsonBean {

    // A cargo already shown.
    class ExposureCargo : IGsonBean
}
