package com.mb.cargomatch.biz.recommend.recommendhistory.model

import com.mb.lib.network.response.IGsonBean

/** A page of the dispatch history: offset and totalCount go back to 0 on a refresh. */
class RecommendHistoryRecordRequest : IGsonBean {
    var offset: Long = 0
    var totalCount: Int = 0
}
