/*
 * Declares Retrofit POST endpoints for the cargo-matching features: order-associate hints,
 * cold-chain offers and plans, new-driver guidance, route popups, push history, roaming lists and
 * back-tracking feedback. Each method sends its argument as the request body and returns a Call
 * typed to the expected response model. Endpoints that need no input take an EmptyRq. Responses
 * come back as a bare model, a plain BaseResponse, or a model wrapped in BizObjResponse.
 */
package com.lorvonix.biz_cargomatch.restapi;

import com.mb.lib.network.core.Call;
import com.mb.lib.network.request.EmptyRq;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz_cargomatch.biz.backtrack.model.BackTrackingFeedbackQueryRequest;
import com.lorvonix.biz_cargomatch.biz.backtrack.model.BackTrackingFeedbackQueryResp;
import com.lorvonix.biz_cargomatch.biz.backtrack.model.BackTrackingSearchConditionResp;
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model.NewUserGuideResponse;
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model.NewUserGuideSubmitReq;
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model.NewUserRequireRsp;
import com.lorvonix.biz_cargomatch.biz.intelligence.model.IntelligenceLastPushData;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.CarCaptainPlanFiltersResp;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.CarCaptainPlanInfoReq;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.CarCaptainPlanUploadReq;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.CarCaptainPlanUploadResp;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.ColdTruckPlanInfoResp;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.ColdTruckSearchPlanStatusRequest;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.ColdTruckSearchPlanStatusResp;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteResponse;
import com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods.orderhint.LtlOrderAssociateData;
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamFeedbackRequest;
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamHeaderResponse;
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamListRequest;
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamListResponse;
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamTabRequest;
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamTabResponse;
import com.lorvonix.biz_cargomatch.model.route.RoutePopCheckRequest;
import com.lorvonix.biz_cargomatch.model.route.RoutePopCheckResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Response shapes differ per endpoint. Some return the model directly and others wrap it in
 * BizObjResponse, so callers must unwrap each endpoint according to its declared type.
 */
public interface CMApi {

    /**
     * The body is typed Object, so any request model can be passed; the converter configured for
     * Retrofit decides how it is serialized. The result wraps a list of LtlOrderAssociateData.
     */
    @POST("/cargo-search-gateway/address/order/recommend")
    Call<BizObjResponse<List<LtlOrderAssociateData>>> getLtlOrderAssociateData(@Body Object request);

    /**
     * Takes an EmptyRq body because the endpoint needs no input; the response model comes back
     * unwrapped.
     */
    @POST("/ymm-cargo-search-app/cargoes/specialOffer")
    public Call<SpecialOfferRouteResponse> getColdCargoSpecialOffer(@Body EmptyRq request);

    /**
     * These three endpoints make up the new-driver flow: fetch required data, fetch the guide
     * page, then submit the driver's choices.
     */
    @POST("/ymm-cargo-search-app/newDriver/getRequiredData")
    public Call<NewUserRequireRsp> getNewUserRequireInfo(@Body EmptyRq request);

    @POST("/ymm-cargo-search-app/newDriver/getGuidePageInfo")
    public Call<NewUserGuideResponse> getNewUserGuidePageInfo(@Body EmptyRq request);

    /**
     * The submit returns only a BaseResponse, so callers get a status and no model back.
     */
    @POST("/ymm-cargo-search-app/newDriver/saveDriverIntentional")
    public Call<BaseResponse> commitNewUserGuideInfo(@Body NewUserGuideSubmitReq request);

    /**
     * 请求路线弹窗检测接口
     */
    @POST("/cargo-notify-app/suggest/route/popCheck")
    public Call<RoutePopCheckResponse> popCheck(@Body RoutePopCheckRequest request);

    /**
     * Unlike the new-driver endpoints, the push history comes wrapped in BizObjResponse.
     */
    @POST("/smart-app/driver/getRecentPushHistory")
    public Call<BizObjResponse<IntelligenceLastPushData>> intelligencePushHistory(@Body EmptyRq request);

    /**
     * 闲逛 发路线反馈
     */
    @POST("/user-feedback-app/roamingDriver/roamingDriverFeedback")
    public Call<BaseResponse> roamFeedback(@Body RoamFeedbackRequest request);

    /**
     * 闲逛 头部信息
     */
    @POST("/ymm-cargo-search-app/roam/topInformation")
    public Call<BizObjResponse<RoamHeaderResponse>> roamHeader(@Body EmptyRq request);


    /**
     * 闲逛 列表
     */
    @POST("/ymm-cargo-search-app/roam/listRoutes")
    public Call<RoamListResponse> roamList(@Body RoamListRequest request);

    /**
     * 闲逛 tab推荐
     */
    @POST("/ymm-cargo-search-app/roam/venueTab")
    public Call<RoamTabResponse> venueTab(@Body RoamTabRequest request);

    /**
     * 回程 获取查询条件
     */
    @POST("/user-feedback-app/backTracking/queryBackTrackingSearchConditions")
    Call<BizObjResponse<BackTrackingSearchConditionResp>> getBackTrackingSearchConditions(
            @Body EmptyRq emptyRq
    );

    /**
     * 回程 获取反馈信息
     */
    @POST("/user-feedback-app/backTracking/queryBackTrackingFeedbackInfo")
    Call<BizObjResponse<BackTrackingFeedbackQueryResp>> getBackTrackingFeedbackInfo(
            @Body BackTrackingFeedbackQueryRequest req
    );

    /**
     * 获取冷运车找货计划状态
     */
    @POST("/user-feedback-app/coldTruckSearch/getColdTruckSearchPlanStatus")
    Call<BizObjResponse<ColdTruckSearchPlanStatusResp>> getColdTruckSearchPlanStatus(
            @Body ColdTruckSearchPlanStatusRequest request
    );


    /**
     * 车队长意向上报
     */
    @POST("/user-feedback-app/coldTruckReport/intentionReport")
    Call<BizObjResponse<CarCaptainPlanUploadResp>> carCaptainIntentionReport(@Body CarCaptainPlanUploadReq req);


    /**
     * Fetches the filter options for the fleet-captain intention report. It needs no input and so
     * sends an EmptyRq.
     */
    @POST("/user-feedback-app/coldTruckReport/filterItem")
    Call<BizObjResponse<CarCaptainPlanFiltersResp>> getCarCaptainUploadPlanFilterItems(@Body EmptyRq request);

    /**
     * 车队长找货信息请求
     */
    @POST("/user-feedback-app/coldTruckReport/searchInfo")
    Call<BizObjResponse<ColdTruckPlanInfoResp>> getCarCaptainSearchInfo(@Body CarCaptainPlanInfoReq req);
}
