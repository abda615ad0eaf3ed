/*
 * Retrofit calls for the page's cargo rows. They return the recommended cargoes, and run the
 * hybrid standard cargo search used for the two-cargo floor.
 */
package com.mb.cargomatch.biz.recommend.rss.network

import com.mb.cargomatch.biz.recommend.rss.model.RecommendCargoRequest
import com.mb.cargomatch.biz.recommend.rss.model.RssRecommendCargoResponse
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.lib.network.core.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RssRecommendCargoService {
    @POST("/smart-app/recommendAndSubscription/recommendCargo")
    fun getRecommendCargo(@Body request: RecommendCargoRequest): Call<RssRecommendCargoResponse>

    /**
     * Takes a standard search request and answers with the standard cargo response, not the page's
     * own wrapper.
     */
    @POST("/mc-bff/search/hybridCargoList")
    fun renderRssTwoCargo(@Body request: MBStandardRequest): Call<MBCargoStandardResponse>
}
