/*
 * Serializable response pairing a mutable list of search plan records with a title.
 */
package com.mb.cargomatch.biz.search.ride.bean

import java.io.Serializable

data class QueryFastFeedbackInfoResponse (
        var fastFeedbackResp: MutableList<SearchPlanRecordDTO>,
        // 接单后可前往APP首页快速反馈进度
        var fastReportTile: String
) : Serializable
