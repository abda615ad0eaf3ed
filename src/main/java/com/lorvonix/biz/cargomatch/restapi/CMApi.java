/*
 * Retrofit endpoint declarations: each method POSTs its @Body object to the given path and returns
 * a Call typed with the parsed reply. Every path starts with a slash, so Retrofit keeps only the
 * host of the configured base URL and drops any path part of it. Replies come either bare or
 * wrapped in BizObjResponse, with the payload type as its parameter. Each body is a request model
 * or an empty request object, except one method that sends a map of integers.
 */
package com.lorvonix.biz.cargomatch.restapi;

import com.mb.lib.network.core.Call;
import com.mb.lib.network.request.EmptyRq;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargo.impl.common.subscribe.bean.PriorGrabSwitchStatusReq;
import com.lorvonix.biz.cargomatch.biz.backtrack.model.BackTrackingDelRequest;
import com.lorvonix.biz.cargomatch.biz.history.net.BubbleTipsResp;
import com.lorvonix.biz.cargomatch.biz.history.net.HistoryToTop;
import com.lorvonix.biz.cargomatch.biz.history.net.NewHistoryListSceneRequest;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.DriverMemberPopupResponse;
import com.lorvonix.biz.cargomatch.biz.matchplaform.priorityfind.PriorityFindResponse;
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.model.CheckItemResponse;
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.model.CheckResponse;
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.model.QueryCheckReq;
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.ColdCaptainRequest;
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.ColdCaptainResponse;
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.UpdateSearchSwitchReq;
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.UpdateSearchSwitchRsp;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshReq;
import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.DestinationRecommendRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.GrabCargoBlockRequest;
import com.lorvonix.biz.cargomatch.common.oldserverconfig.MultiStartState;
import com.lorvonix.biz.cargomatch.model.CloseAlertReq;
import com.lorvonix.biz.cargomatch.model.list.CardVerifyRequest;
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse;
import com.lorvonix.biz.cargomatch.model.list.CloseCommonAlertReq;
import com.lorvonix.biz.cargomatch.model.list.GrabCargoBlockExecuteResponse;
import com.lorvonix.biz.cargomatch.model.list.GrabCargoBlockResponse;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoListRequest;
import com.lorvonix.biz.cargomatch.model.list.mainsearch.MainSearchTabRequest;
import com.lorvonix.biz.cargomatch.model.list.mainsearch.MainSearchTabResponse;
import com.lorvonix.biz.cargomatch.model.list.recommendroute.RecommendRouteRequest;
import com.lorvonix.biz.cargomatch.model.list.recommendroute.RecommendRouteResponse;
import com.lorvonix.biz.cargomatch.model.ltl.addressassociation.AddressAssociationData;
import com.lorvonix.biz.cargomatch.model.ltl.addressassociation.AddressAssociationRequest;
import com.lorvonix.biz.cargomatch.model.model.LineReportRequest;
import com.lorvonix.biz.cargomatch.model.model.LineReportResponse;
import com.lorvonix.biz.cargomatch.model.subscribe.AddSubscribeRecommendReq;
import com.lorvonix.biz.cargomatch.model.subscribe.AddSubscribeRecommendResp;
import com.lorvonix.biz.cargomatch.model.subscribe.ListenOrderStatusGrayResp;
import com.lorvonix.biz.cargomatch.model.subscribe.SubscribeAddBatchRequest;
import com.lorvonix.biz.cargomatch.model.subscribe.SubscribeRequest;
import com.lorvonix.biz.cargomatch.model.subscribe.SubscribeUpdateRequest;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround.SurroundingGeneralizationData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround.SurroundingGeneralizationRequest;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * No method declares headers or query parameters, so the body and path alone shape each request;
 * where paths coincide, as the three closeAlert methods do, only the body type tells them apart.
 */
public interface CMApi {

    /**
     * 获取历史货源中的气泡Tips
     */
    @POST("/cargo-search-gateway/tips/bubbleTips")
    Call<BizObjResponse<BubbleTipsResp>> getBubbleTips(@Body EmptyRq req);

    /**
     * 历史货源置顶
     */
    @POST("/cargo-search-gateway/history/toppingCargo")
    Call<BizObjResponse<BaseResponse>> toppingCargo(@Body HistoryToTop req);

    /**
     * closeAlert reads a bare BaseResponse, while backTrackingDel and closeCommonAlert post to
     * this same path but read BaseResponse inside BizObjResponse.
     */
    @POST("/ymm-cargo-search-app/guide/closeAlert")
    Call<BaseResponse> closeAlert(@Body CloseAlertReq req);

    /**
     * Sends a BackTrackingDelRequest body; changing the path here leaves closeAlert and
     * closeCommonAlert untouched.
     */
    @POST("/ymm-cargo-search-app/guide/closeAlert")
    Call<BizObjResponse<BaseResponse>> backTrackingDel(@Body BackTrackingDelRequest req);

    /**
     * 货源多起点获取配置信息
     */
    @POST("/ymm-cargo-search-app/todayCargo/getMultiStartState")
    Call<BizObjResponse<MultiStartState>> getMultiStartState(@Body EmptyRq req);

    /**
     * 获取主搜页面
     */
    @POST("/ymm-cargo-search-app/todayCargo/getShowTopTab")
    Call<MainSearchTabResponse> getShowTopTab(@Body MainSearchTabRequest req);


    /**
     * Same request and response types as getShowTopTab at a separate visitor path, so callers can
     * switch between the two without changing models.
     */
    @POST("/ymm-cargo-search-app/todayCargo/getVisitorShowTopTab")
    Call<MainSearchTabResponse> getVisitorShowTopTab(@Body MainSearchTabRequest req);

    /**
     * Posts a CardVerifyRequest; the CargoVerifyResponse arrives as the payload of a
     * BizObjResponse.
     */
    @POST("/ymm-cargo-search-app/list/card/verify")
    Call<BizObjResponse<CargoVerifyResponse>> cargoCardVerify(@Body CardVerifyRequest req);



    /**
     * 用户不感兴趣行为统计
     */
    @POST("/ymm-cargo-search-app/guide/reject")
    Call<BizObjResponse> userRejectStatistics(@Body EmptyRequest req);


    /**
     * 目的地推荐数据
     */
    @POST("/ymm-cargo-search-app/filter/destinationRecommend")
    Call<BizObjResponse<List<String>>> destinationRecommend(@Body DestinationRecommendRequest req);


    /**
     * 目的地智能推荐路线
     */
    @POST("/ymm-cargo-search-app/cargoes/recommendRoute")
    Call<RecommendRouteResponse> recommendRoute(@Body RecommendRouteRequest req);

    /**
     * 附近区域泛化
     */
    @POST("/ymm-cargo-search-app/filter/surroundingAreaGeneralization")
    Call<BizObjResponse<SurroundingGeneralizationData>> surroundingAreaGeneralization(@Body SurroundingGeneralizationRequest req);


    /**
     * Reads PriorityFindResponse directly, not wrapped in BizObjResponse; the body is an
     * EmptyRequest, not the EmptyRq used elsewhere.
     */
    @POST("/cargo-recommendation-app/priorityFind/getStayPopWin")
    Call<PriorityFindResponse> getPriorityFindDialogData(@Body EmptyRequest req);

    /**
     * The body type comes from the cargo impl subscribe bean package; the reply carries only a
     * BaseResponse inside BizObjResponse.
     */
    @POST("/user-feedback-app/feedback/priorGrabSwitchStatus")
    Call<BizObjResponse<BaseResponse>> changePriorGrabSwitchStatus(@Body PriorGrabSwitchStatusReq req);

    /**
     * Posts a CloseCommonAlertReq to the shared closeAlert path.
     */
    @POST("/ymm-cargo-search-app/guide/closeAlert")
    Call<BizObjResponse<BaseResponse>> closeCommonAlert(@Body CloseCommonAlertReq req);


    /**
     * Typed BizObjResponse<String>: the payload is a plain string, so callers get no structured
     * result from it.
     */
    @POST("/cargo-notify-app/subscribe/goodCargoRecommend/intentionReport")
    Call<BizObjResponse<String>> cargoRecommend(@Body RecommendCargoRequest req);

    /**
     * Also reads a string payload; the body is an EmptyRq.
     */
    @POST("/cargo-notify-app/subscribeRecommend/closeSubscribeRecommend")
    Call<BizObjResponse<String>> closeSubscribeRecommend(@Body EmptyRq request);

    /**
     * Adds one subscription group and returns SubscribeData as the payload; addBatch and update
     * below read only a bare BaseResponse.
     */
    @POST("/cargo-notify-app/subscribeGroup/add")
    Call<BizObjResponse<SubscribeData>> subscribeAdd(@Body SubscribeRequest req);

    @POST("/cargo-notify-app/subscribeGroup/addBatch")
    Call<BaseResponse> subscribeBatch(@Body SubscribeAddBatchRequest req);

    /**
     * Takes a SubscribeUpdateRequest; like subscribeBatch it reads a bare BaseResponse, so no
     * group data comes back.
     */
    @POST("/cargo-notify-app/subscribeGroup/update")
    Call<BaseResponse> subscribeUpdate(@Body SubscribeUpdateRequest req);

    /**
     * Returns com.lorvonix.lib.network.core.Call, not the imported Call type. getCargoHistory,
     * getColdCaptainList, grabCargoBlock and grabCargoBlockExecute do the same, so their callers
     * handle a different Call type.
     */
    @POST("/ymm-cargo-search-app/cargoes/commonSearchList")
    com.lorvonix.lib.network.core.Call<CargoesWithRecommendsResponse> getCommonSearchList(@Body CargoListRequest request);

    /**
     * Reads the same CargoesWithRecommendsResponse as getCommonSearchList, so history and common
     * search results share one model.
     */
    @POST("/cargo-search-gateway/history/cargoView")
    com.lorvonix.lib.network.core.Call<CargoesWithRecommendsResponse> getCargoHistory(@Body NewHistoryListSceneRequest request);

    /**
     * The body is an EmptyRq and CheckItemResponse is read bare, whereas getCheckInfo below wraps
     * a list of CheckResponse in BizObjResponse.
     */
    @POST("/sd-rd-app/receiveOrderCheck/queryStaticTip4Client")
    Call<CheckItemResponse> queryStaticTip4Client(@Body EmptyRq empty);

    @POST("/sd-rd-app/receiveOrderCheck/queryCheckData")
    Call<BizObjResponse<List<CheckResponse>>> getCheckInfo(@Body QueryCheckReq req);

    /**
     * Item refresh for the common list; requestIntelligenceItemData takes the same
     * ListItemRefreshReq and reply type under a different module path.
     */
    @POST("/ymm-cargo-search-app/cargoes/renderRefresh")
    Call<BizObjResponse<ListItemRefreshResp>> requestCommonListItemData(@Body ListItemRefreshReq request);

    /**
     * Posts to the smart-app module rather than the cargo search module used by
     * requestCommonListItemData.
     */
    @POST("/smart-app/cargoes/renderRefresh")
    Call<BizObjResponse<ListItemRefreshResp>> requestIntelligenceItemData(@Body ListItemRefreshReq request);

    /**
     * Sends a LineReportRequest, whose constructor sets either the scene fields or routeCityList,
     * and reads LineReportResponse as the payload.
     */
    @POST("/cargo-notify-app/subscribe/goodCargoRecommend/uploadCityRoute")
    Call<BizObjResponse<LineReportResponse>> reportLine(@Body LineReportRequest request);

    /**
     * The models come from the cold specialist package, as do those of updateSearchSwitch at the
     * end, which returns the imported Call type instead.
     */
    @POST("/user-feedback-app/coldTruckSearch/coldTruckList")
    com.lorvonix.lib.network.core.Call<ColdCaptainResponse> getColdCaptainList(@Body ColdCaptainRequest request);


    /**
     * Takes a CompanyConsignmentRequest and returns a CompanyConsignmentBean as the payload of a
     * BizObjResponse.
     */
    @POST("/cargo-search-gateway/distribution/bizCardInfo/recommend")
    Call<BizObjResponse<CompanyConsignmentBean>> newCargoHall(@Body CompanyConsignmentRequest request);

    /**
     * grabCargoBlock and grabCargoBlockExecute take the same GrabCargoBlockRequest but read
     * different response types, so one request model serves both.
     */
    @POST("/ymm-cargo-search-app/cargoes/grabCargoBlock")
    com.lorvonix.lib.network.core.Call<GrabCargoBlockResponse> grabCargoBlock(@Body GrabCargoBlockRequest request);

    @POST("/ymm-cargo-search-app/cargoes/grabCargoBlockExecute")
    com.lorvonix.lib.network.core.Call<GrabCargoBlockExecuteResponse> grabCargoBlockExecute(@Body GrabCargoBlockRequest request);

    /**
     * 短距配货订单监听灰度接口
     */
    @POST("/short-distance-match-app/configDelivery/configDeliveryForHall")
    Call<BizObjResponse<ListenOrderStatusGrayResp>> requestConfigDeliveryForHall(@Body Map<String, Integer> requestMap);

    /**
     * 司机会员限制气泡
     */
    @POST("/user-feedback-app/marsGoodCargoRecommend/driverMemberBlockingPopup")
    Call<BizObjResponse<DriverMemberPopupResponse>> driverMemberPopup(@Body EmptyRequest request);
    /**
     * Sits under the subscribeRecommend path with closeSubscribeRecommend;
     * AddSubscribeRecommendResp comes back as the payload.
     */
    @POST("/cargo-notify-app/subscribeRecommend/getRecommendLines")
    Call<BizObjResponse<AddSubscribeRecommendResp>> getRecommendLines(@Body AddSubscribeRecommendReq request);

    /**
     * 联想地址匹配
     */
    @POST("/cargo-search-gateway/address/associate")
    Call<BizObjResponse<List<AddressAssociationData>>> getAssociationAddressList(@Body AddressAssociationRequest request);

    /**
     * 更新搜索开关
     */
    @POST("/user-feedback-app/coldTruckSearch/updateSearchSwitch")
    Call<UpdateSearchSwitchRsp> updateSearchSwitch(@Body UpdateSearchSwitchReq request);
}
