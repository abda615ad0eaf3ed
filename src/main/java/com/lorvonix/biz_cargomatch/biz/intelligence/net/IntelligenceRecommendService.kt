/*
 * Declares the POST endpoints of the smart recommendation backend, each taking a request body and
 * returning a Call for the caller to run. Replies come in two shapes. Some are wrapped in
 * BizObjResponse with a typed payload. Others are a response class returned directly, such as
 * IntelligenceRecommendIntentQueryResponse and IntelligenceRouteQueryResponse, which extend
 * BaseResponse. Callers therefore unwrap results differently per endpoint. EmptyRequest and
 * EmptyRq serve the parameterless queries.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

import com.mb.lib.network.core.Call
import com.mb.lib.network.request.EmptyRq
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest
import com.lorvonix.lib.commonbusiness.network.BaseResponse
import com.mb.cargomatch.biz.recommend.recommendpage.net.ConfigurationRequest
import com.mb.cargomatch.biz.recommend.recommendpage.net.NewBroadcastStatusResponse
import com.mb.cargomatch.biz.recommend.recommendpage.net.TJRSSScrollBoardcastRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface IntelligenceRecommendService {
    @POST("/smart-app/recommend/cargoes")
    fun cargoes(@Body request: CargoRequest): Call<BizObjResponse<CargoesWithIntelligenceResponse>>

    @POST("/smart-app/favorite/cargoList")
    fun getCollectionList(@Body request: IntelligenceRecommendCollectionListRequest): Call<IntelligenceRecommendCollectionListResponse>

    @POST("/smart-app/favorite/queryFavoriteNum")
    fun getCollectCount(@Body request: EmptyRequest): Call<IntelligenceCollectCountResponse>

    @POST("/smart-app/favorite/unlikeCargo")
    fun unlikeCargo(@Body request: IntelligenceRecommendCollectionStatusRequest): Call<IntelligenceRecommendCollectionStatusResponse>

    @POST("/smart-app/favorite/opsFavoriteCargo")
    fun updateCargoCollectionStatus(@Body request: IntelligenceRecommendCollectionStatusRequest): Call<IntelligenceRecommendCollectionStatusResponse>

    @POST("/smart-app/driver/intent/voice/broadcast/status")
    fun getStatus(@Body request: EmptyRq): Call<BizObjResponse<VoiceStatusResponse>>

    /**
     * Shares its path with the overload that follows. Kotlin picks the overload by request type,
     * EmptyRequest here, so the same endpoint is parsed into two different response classes.
     */
    @POST("/smart-app/dispatcher/configuration")
    fun configInfo(@Body request: EmptyRequest): Call<IntelligenceRecommendConfigIngoResponse>

    // The newer configuration, whose data is the listen pages' IntelligenceConfigData.
    @POST("/smart-app/dispatcher/configuration")
    fun configInfo(@Body request: ConfigurationRequest): Call<com.mb.cargomatch.biz.recommend.recommendpage.net.IntelligenceRecommendConfigIngoResponse>

    @POST("/smart-app/driver/intent/voice/broadcast/newStatus")
    fun queryNewBroadcastStatus(@Body request: TJRSSScrollBoardcastRequest): Call<BizObjResponse<NewBroadcastStatusResponse>>

    /**
     * The reply's QueryPauseTimeResponse carries both the old pause list and the new day and hour
     * lists, alongside isNewConfig.
     */
    @POST("/smart-app/driver/intent/broadcast/pauseTime")
    fun queryPauseTime(@Body request: EmptyRequest): Call<BizObjResponse<QueryPauseTimeResponse>>

    @POST("/smart-app/driver/intent/query")
    fun queryIntentInformation(@Body request: IntelligenceRecommendIntentQueryRequest): Call<IntelligenceRecommendIntentQueryResponse>

    /**
     * Sends the built IntelligenceRecommendIntentReportRequest; only the BaseResponse outcome
     * comes back.
     */
    @POST("/smart-app/driver/intent/report")
    fun reportIntentInformation(@Body request: IntelligenceRecommendIntentReportRequest): Call<BaseResponse>

    @POST("/smart-app/driver/intent/cardType/save")
    fun uploadChangedCard(@Body request: IntelligenceSaveCardStyleRequest): Call<BaseResponse>

    /**
     * changeBroadcastStatus and switchStatus post to the same switch path with different request
     * types. This one yields a bare BaseResponse, while switchStatus yields a BizObjResponse
     * holding VoiceStatusResponse.
     */
    @POST("/smart-app/driver/intent/voice/broadcast/switch")
    fun changeBroadcastStatus(@Body changeBroadcastStatusRequest: IntelligenceRecommendChangeBroadcastStatusRequest): Call<BaseResponse>

    @POST("/smart-app/tabStatusChange/queryStatus")
    fun queryStatus(@Body request: QueryStatusRequest): Call<BizObjResponse<QueryStatusResponse>>

    @POST("/smart-app/driver/intent/voice/broadcast/switch")
    fun switchStatus(@Body request: VoiceStatusRequest): Call<BizObjResponse<VoiceStatusResponse>>

    /**
     * Fetches a list page's route tabs; the reply's Data gives the tab list and defaultIndex.
     */
    @POST("/smart-app/driver/intent/tabList")
    fun queryRouteTable(@Body request: IntelligenceRouteQueryRequest):Call<IntelligenceRouteQueryResponse>

    // Marks a recommended cargo as not interesting (the card's "uninterested" button).
    @POST("/smart-app/recommend/noInterest")
    fun getUninterested(@Body request: com.mb.cargomatch.biz.recommend.recommendpage.net.IntelligenceUninterestedRequest): Call<BaseResponse>
}
