/*
 * Declares the Retrofit endpoints used by the cargo list screens. Each method posts a JSON body
 * and returns a Call that must be executed or enqueued to send the request. Many search flows
 * share CargoesWithRecommendsResponse, so one parser can handle results from plain,
 * short-distance, push, similar-path, recommended-path, guest and priority searches. Paths without
 * a leading slash resolve relative to the base URL's path, while paths with one resolve from the
 * host root.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.EmptyTruckInfoReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.QueryIntentionInfoReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.ReqCargoId;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.ReqCheckSceneTips;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.UserIntentionInfoReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.CargoQuoteHistoryResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ControConsignorCargoResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.MapHeatDataResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.MapHeatGrayResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.QueryIntentionResponse;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ResCheckSceneTips;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ResVirtualCallSchema;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ShortCarSurePopResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ShortFilterDataResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CheckCargoRecommendResponse;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.GoodRecommendResp;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorityCargoReminderRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorityCargoRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoListRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoPreferenceRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoPreferenceResp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoRequests;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.biz.cargomatch.common.driver.model.CargoDetailModel;
import com.lorvonix.biz.cargomatch.common.driver.priority.bean.PriorityRequest;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CargoService {


    /**
     * 附近货源搜索
     *
     */
    @POST("/cargo-recommendation-app/shortDistanceV1/cargoSearch")
    Call<CargoesWithRecommendsResponse> shortDistanceCargoSearch(
            @Body CargoSearchRequest request);


    /**
     * Takes a CargoSearchBroadRequest rather than CargoSearchRequest. It still returns the same
     * response type as shortDistanceCargoSearch.
     */
    @POST("/cargo-recommendation-app/shortDistanceV1/broadcastV2")
    Call<CargoesWithRecommendsResponse> shortDistanceBroadcast(
            @Body CargoSearchBroadRequest request);


    /**
     * Relative path. It returns a MapHeatGrayResp, which is separate from the heat map data
     * fetched by getHeatMapData.
     */
    @POST("cargo-search-gateway/shortDistanceV1/hotMap/checkGray")
    Call<MapHeatGrayResp> getHeatMapGray(@Body() HeatMapGrayRequest request);

    /**
     * Posts a HeatMapDataRequest and returns MapHeatDataResp. It shares the hotMap path segment
     * with the gray check and the distance calculation.
     */
    @POST("cargo-search-gateway/shortDistanceV1/hotMap/poiGet")
    Call<MapHeatDataResp> getHeatMapData(@Body() HeatMapDataRequest request);

    /**
     * Posts a GetMapDistanceRequest and returns GetMapDistanceResponse. Unlike the other two
     * hotMap calls, its path starts with a slash.
     */
    @POST("/cargo-search-gateway/shortDistanceV1/hotMap/distanceCalc")
    Call<GetMapDistanceResponse> getDistance(@Body() GetMapDistanceRequest request);

    /**
     * Sends an EmptyRequest body and returns DriverShortIncomeResponse.
     */
    @POST("/cargo-recommendation-app/shortDistance/searchDriverIncome")
    Call<DriverShortIncomeResponse> fetchShortIncomeStatictics(@Body() EmptyRequest request);

    /**
     * Returns the same AddInfoBarResp as getSubscribeBar, but takes a ShortDistanceAdRequest and
     * posts to the cargo list page path.
     */
    @POST("cargo-search-gateway/shortDistanceV1/cargoListPage/upperApex")
    Call<AddInfoBarResp> getListBar(@Body() ShortDistanceAdRequest request);

    /**
     * Shares its response type with getListBar. It differs only in the request type and the
     * operation page path.
     */
    @POST("/cargo-search-gateway/shortDistanceV1/operationPage/upperApex")
    Call<AddInfoBarResp> getSubscribeBar(@Body() SubscribeBarRequest request);

    /**
     * Sends an EmptyRequest and returns ShortCarSurePopResp.
     */
    @POST("cargo-search-gateway/shortDistanceV1/operationPage/userPromptUox")
    Call<ShortCarSurePopResp> getShortCarSurePop(@Body() EmptyRequest request);

    /**
     * The body is an untyped Map. Gson writes its entries as a JSON object, so the caller chooses
     * every key.
     */
    @POST("rosemary/configDelivery/listConfigDeliveryOptionsV2")
    Call<ShortFilterDataResp> getConfigurationTab(@Body() Map request);

    /**
     * Sends an EmptyRequest and maps the reply to CargoQuoteHistoryResp.
     */
    @POST("ymm-cargo-search-app/cargoes/checkTab")
    Call<CargoQuoteHistoryResp> hasQuoteHistory(@Body EmptyRequest request);

    /**
     * Posts a SwitchTabRequest to the switchTab path of the same cargoes group as hasQuoteHistory.
     */
    @POST("/ymm-cargo-search-app/cargoes/switchTab")
    Call<SwitchTabResp> switchTab(@Body SwitchTabRequest request);

    /**
     * Both the request type and the response type are nested in CargoChannelModel.
     */
    @POST("ymm-cargo-search-app/optionsConfig/getCargoChannelEnteranceConfig")
    Call<CargoChannelModel.CargoChannelResponse> getCargoChannel(@Body CargoChannelModel.CargoChannelRequest request);

    /**
     * Posts a ControCargoRequest and returns ControConsignorCargoResp.
     */
    @POST("/ymm-cargo-search-app/shipper/summary")
    Call<ControConsignorCargoResp> accurateControCargoList(@Body ControCargoRequest request);

    /**
     * Posts a GetTelRequest and returns GetTelResponse.
     */
    @POST("/ymm-cargo-app/cargoes/contact")
    Call<GetTelResponse> getTelephone(@Body GetTelRequest request);

    /**
     * Only the generic BaseResponse is parsed, so callers see no payload beyond the base fields.
     */
    @POST("/cargo-notify-app/cargo/popLogin")
    Call<BaseResponse> requestLcPush(@Body() EmptyRequest request);

    /**
     * 拨打电话前置校验
     */
    @POST("/cargo-detail/action/checkBeforeCall")
    Call<JsonResult<PreOrderRsp>> checkBeforeCall(@Body() Map<String, Object> request);

    /**
     * 短拖搜索地址兜底查询
     */
    @POST("/ymm-cargo-search-app/filter/surroundingAreaGeneralization")
    Call<SurroundingAreaGeneralizationResponse> surroundingAreaGeneralization(@Body() SurroundingAreaGeneralizationRequest request);

    /**
     * 推荐货源检测
     *
     */
    @POST("/ymm-cargo-search-app/precision/checkCargoRecommend")
    Call<CheckCargoRecommendResponse> checkCargoRecommend(@Body CargoesWithDistanceRequest request);

    /**
     * 优先货推荐列表
     *
     */
    @POST("/cargo-recommendation-app/priorityFind/recommendCargoList")
    Call<CargoesWithRecommendsResponse> getPriorityRecommendCargos(@Body PriorityRequest request);

    /**
     * 优先货提醒
     *
     */
    @POST("/ymm-cargo-search-app/guide/closeAlert")
    Call<BaseResponse> cargoPriorityNoReminder(@Body PriorityCargoReminderRequest request);

    /**
     * 优先货提醒
     *
     */
    @POST("/cargo-notify-app/subscribe/goodCargoRecommend/intentionReport")
    Call<BaseResponse> cargoPriorityOpenReminder(@Body PriorityCargoRequest request);


    /**
     * 货源删除
     *
     */
    @POST("/ymm-cargo-search-app/event/report/cargo/delete")
    Call<BaseResponse> cargoDelete(@Body CargoDeleteRequest request);

    /**
     * Posts a ReqCargoId and returns ResVirtualCallSchema.
     */
    @POST("/ymm-cargo-app/virtualCall/getVirtualCallSchema")
    Call<ResVirtualCallSchema> getVirtualCallSchema(@Body ReqCargoId request);

    /**
     * Relative path. It takes ReqCheckSceneTips and returns ResCheckSceneTips.
     */
    @POST("ymm-cargo-app/cargoes/checkSceneTips")
    Call<ResCheckSceneTips> checkSceneTips(@Body ReqCheckSceneTips request);


    /**
     * 查询货主的意向
     */
    @POST("/cargo-notify-app/findCargoWill/queryDefaultWillInfo")
    Call<QueryIntentionResponse> queryUserIntention(@Body() QueryIntentionInfoReq request);


    /**
     * Stores the intention described by UserIntentionInfoReq. Only a BaseResponse comes back, so
     * queryUserIntention is the way to read values back.
     */
    @POST("/cargo-notify-app/findCargoWill/save")
    Call<BaseResponse> uploadUserIntention(@Body() UserIntentionInfoReq request);


    /**
     * Posts an EmptyTruckInfoReq and parses only a BaseResponse.
     */
    @POST("/cargo-notify-app/subscribe/uploadInfo")
    Call<BaseResponse> uploadGoodCargoInfo(@Body() EmptyTruckInfoReq request);


    /**
     * 查询是否包含货源
     *
     */
    @POST("/cargo-notify-app/subscribe/searchInfo")
    Call<GoodRecommendResp> searchGoodRecommendInfo(@Body() EmptyRequest request);

    /**
     * 好货推荐列表
     *
     */
    @POST("/cargo-search-gateway/goodCargo/recommendCargoList")
    Call<CargoesWithRecommendsResponse> getRecommendCargoList(@Body() RecommendCargoListRequest request);


    /**
     * Posts a RecommendCargoPreferenceRequest and returns RecommendCargoPreferenceResp, under the
     * same goodCargo path group as getRecommendCargoList.
     */
    @POST("/cargo-search-gateway/goodCargo/recommendCargoPreference")
    Call<RecommendCargoPreferenceResp> recommendCargoPreference(@Body() RecommendCargoPreferenceRequest request);


    /**
     * 好货滞留诉求
     *
     */
    @POST("/cargo-notify-app/guide/action")
    Call<TriggerActionResponse> triggerAction(@Body TriggerActionRequest request);

    /**
     * 好货滞留诉求新接口
     *
     */
    @POST("/cargo-notify-app/guide/trigger")
    Call<NewTriggerResponse> newTrigger(@Body NewTriggerRequest request);

    /**
     * Posts a ReportRequest and parses only a BaseResponse.
     */
    @POST("/scheduler-app/fastConsign/reportInfo")
    Call<BaseResponse> reportInfo(@Body ReportRequest request);

    /**
     * Posts a SubscribeRecommendCargoesRequest and returns SubscribeRecommandCargoesResponse.
     */
    @POST("/ymm-cargo-app/recommend/homePageRecommend")
    Call<SubscribeRecommandCargoesResponse> getIndexRecommendCargoes(@Body SubscribeRecommendCargoesRequest request);

    /**
     * Sends both fixed headers with every call of this overload. No Token header is added.
     */
    @Headers({"Set-Cookie:0", "With-Auth:0"})
    @POST("/ymm-cargo-search-app/cargoes/visitorSearch")
    //查找车源（游客模式）
    Call<CargoesWithRecommendsResponse> getCargoesModeGuest(@Body CargoesWithRecommendsRequest request);

    /**
     * Same path, headers and body as the overload above, plus a Token header filled from the first
     * argument.
     */
    @Headers({"Set-Cookie:0", "With-Auth:0"})
    @POST("/ymm-cargo-search-app/cargoes/visitorSearch")
    //查找车源（游客模式），携带 Token 请求头
    Call<CargoesWithRecommendsResponse> getCargoesModeGuest(@Header("Token") String token,
                                                            @Body CargoesWithRecommendsRequest request);

    /**
     * Shares CargoesWithDistanceRequest with checkCargoRecommend and getCargoesOnSimilarPath.
     */
    @POST("/ymm-cargo-search-app/cargoes/multiSearch")
    Call<CargoesWithRecommendsResponse> getCargoesOnMultiEnd(@Body CargoesWithDistanceRequest request);

    /**
     * Takes a PushRecommendRequest and returns the shared search response.
     */
    @POST("/ymm-cargo-search-app/cargoes/pushRecommendSearch")
    //查找车源(推送)
    Call<CargoesWithRecommendsResponse> getCargoesOnPushRecommend(@Body PushRecommendRequest request);

    //协助扶贫
    @POST("/ymm-cargo-search-app/cargoes/povertyAlleviationCargoList")
    Call<CargoesWithRecommendsResponse> getCargoesOnHelpPoverty(@Body CargoesWithHelpProvertyRequest request);

    /**
     * Uses the same request type as getCargoesOnMultiEnd, but posts it to the similar-path
     * recommendation path.
     */
    @POST("/ymm-cargo-search-app/recommend/recommendSimilarPathCargos")
    //相似线路车源
    Call<CargoesWithRecommendsResponse> getCargoesOnSimilarPath(@Body CargoesWithDistanceRequest request);

    /**
     * Posts a DestinationRecommendRequest and returns DestinationRecommendResponse.
     */
    @POST("/ymm-cargo-search-app/filter/destinationRecommend")
    //查找推荐目的地接口
    Call<DestinationRecommendResponse> destinationRecommend(@Body DestinationRecommendRequest request);

    /**
     * Takes a RecommendPathRequest and returns the shared search response.
     */
    @POST("/ymm-cargo-search-app/cargoes/recommendedPathSearch")
    //查找推荐线路车源接口
    Call<CargoesWithRecommendsResponse> getCargoesOnRecommendPath(@Body RecommendPathRequest request);

    /**
     * Takes an LcLCargoRequest and returns the shared search response.
     */
    @POST("/ymm-cargo-search-app/special/cargo/lcl")
    //甩货车源搜索接口
    Call<CargoesWithRecommendsResponse> getLclCargo(@Body LcLCargoRequest request);

    /**
     * Sends an EmptyRequest and returns DirectOrderPopResp.
     */
    @POST("/ymm-cargo-search-app/cargoes/directOrderPopup")
    //智能下单车源判断弹窗
    Call<DirectOrderPopResp> getDirectOrderPop(@Body EmptyRequest request);

    /**
     * Posts a GetMemberGuideRequest to the charge service path and returns GetMemberGuideResponse.
     */
    @POST("/ymm-charge-app/chargeComment/getMemberGuide")
    Call<GetMemberGuideResponse> getMemberGuide(@Body GetMemberGuideRequest request);

    /**
     * Sends an EmptyRequest and returns SubtractionRoutesResponse.
     */
    @POST("/cargo-notify-app/subscribeSync/getSubtractionRoutes")
    //可删减推荐线路
    Call<SubtractionRoutesResponse> getSubtractionRoutes(@Body EmptyRequest request);

    /**
     * Relative path. Only a BaseResponse is parsed.
     */
    @POST("cargo-recommendation-app/shortDistanceV1/setSelectItemsCache")
    //按照组件来区分筛选项缓存
    Call<BaseResponse> setSelectItemsCache(@Body() SelectItemsCacheRequest request);

    //权限验证
    @POST("/ymm-userCenter-app/permission/query")
    Call<BizAuthResp> getBizAuth(@Body BizAuthRequest request);

    /**
     * Takes the nested CargoRequests.CargoDetailReq and parses the reply directly into
     * CargoDetailModel.
     */
    @POST("/ymm-cargo-app/cargoes/detail")
    Call<CargoDetailModel> getCargoDetail(@Body CargoRequests.CargoDetailReq request);

    /**
     * Sends an EmptyRequest and returns ShortDistanceSootherTipsResponse.
     */
    @POST("/cargo-search-gateway/shortDistanceV1/sootherTips")
    Call<ShortDistanceSootherTipsResponse> shortDistanceSootherTips(@Body EmptyRequest request);

    /**
     * 车源详情提问下一条查询接口
     */
    @POST("ymm-cargo-app/cargoes/questions")
    Call<GetCargoDetailQuestionListResp> getCargoDetailQuestionList(@Body GetCargoDetailQuestionListReq request);

    /**
     * Sends an EmptyRequest and returns TemplateOptionsResponse.
     */
    @POST("/rosemary/renderDataFetch/templateOptions")
    Call<TemplateOptionsResponse> getTemplateOptions(@Body EmptyRequest request);}
