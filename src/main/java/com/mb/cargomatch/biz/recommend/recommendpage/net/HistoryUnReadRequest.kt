package com.mb.cargomatch.biz.recommend.recommendpage.net

import com.mb.lib.network.response.IGsonBean

/** Asks whether liked or pushed cargoes came in after the last look at each list (ms). */
class HistoryUnReadRequest(
    var latestFavoriteCargoSearchTime: Long,
    var latestPushCargoSearchTime: Long
) : IGsonBean
