/*
 * Declares the endpoints the module calls: list searches, alert closing, top tabs, subscriptions,
 * recommend scroll and floor data, city guide data, fleets and place search. Each method returns a
 * Call for the caller to run. Replies come in three shapes: the list types carry their own
 * envelope, BaseResponse only carries status, and BizObjResponse wraps a typed data part.
 */
package com.mb.cargomatch.common.network;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentRequest;
import com.lorvonix.biz.cargomatch.model.CloseAlertReq;
import com.lorvonix.biz.cargomatch.model.list.CloseCommonAlertReq;
import com.lorvonix.biz.cargomatch.model.list.mainsearch.MainSearchTabRequest;
import com.lorvonix.biz.cargomatch.model.list.mainsearch.MainSearchTabResponse;
import com.lorvonix.biz.cargomatch.model.model.LineReportRequest;
import com.lorvonix.biz.cargomatch.model.model.LineReportResponse;
import com.lorvonix.biz.cargomatch.model.subscribe.ListenOrderStatusGrayResp;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.mb.cargomatch.biz.recommend.homev2.biz.countdown.model.HomeV2QueryPushCargoRequest;
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2ChangeSwitchReq;
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2ChangeSwitchResp;
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2FloorReq;
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2FloorResp;
import com.mb.cargomatch.biz.recommend.recommendpage.req.IntelligencePushOnShelfReq;
import com.mb.cargomatch.biz.recommend.recommendpage.req.IntelligencePushScrollReq;
import com.mb.cargomatch.biz.recommend.recommendpage.resp.IntelligencePushOnShelfResp;
import com.mb.cargomatch.biz.recommend.recommendpage.resp.IntelligencePushScrollResp;
import com.mb.cargomatch.biz.search.carcaptain.model.RouteLinesInfoResponse;
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersHotRouteRequest;
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersHotRouteResponse;
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersTopInfoRequest;
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersTopInfoResponse;
import com.mb.cargomatch.biz.search.cityguidev2.model.CityStrategyComponentReq;
import com.mb.cargomatch.biz.search.cityguidev2.model.CityStrategyComponentResp;
import com.mb.cargomatch.common.list.list.model.CargoSearchDegradeResp;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.mb.cargomatch.common.list.list.model.MBStandardRequest;
import com.mb.cargomatch.common.list.list.model.TJAdvertReportReq;
import com.mb.cargomatch.common.list.list.model.TJAdvertReportResponse;
import com.mb.cargomatch.common.model.FuzzySearchReq;
import com.mb.cargomatch.common.model.FuzzySearchRsp;
import com.mb.cargomatch.common.model.list.commonsearch.CargoListRequest;
import com.mb.cargomatch.common.model.subscribe.SubscribeAddBatchRequest;
import com.mb.cargomatch.common.model.subscribe.SubscribeRequest;
import com.mb.cargomatch.common.model.subscribe.SubscribeUpdateRequest;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cargo-match module's requests. Every call is a POST with its argument as the JSON body.
 * The two list searches answer through the older Call of the network library, as their callers
 * enqueue them with a context.
 */
public interface CMApi {

    /**
     * Both list searches take CargoListRequest and parse CargoesWithRecommendsResponse; they
     * differ only in path, commonSearchList here and searchList below.
     */
    @POST("/ymm-cargo-search-app/cargoes/commonSearchList")
    com.lorvonix.lib.network.core.Call<CargoesWithRecommendsResponse> getCommonSearchList(@Body CargoListRequest request);

    @POST("/ymm-cargo-search-app/cargoes/searchList")
    com.lorvonix.lib.network.core.Call<CargoesWithRecommendsResponse> cargoSearchList(@Body CargoListRequest request);

    /**
     * The two bff searches likewise share MBStandardRequest and MBCargoStandardResponse; the
     * hybrid one only switches to the hybridCargoList path.
     */
    @POST("/mc-bff/search/cargoList")
    Call<MBCargoStandardResponse> getMcBffSearch(@Body MBStandardRequest request);

    @POST("/mc-bff/search/hybridCargoList")
    Call<MBCargoStandardResponse> getMcBffSearchHybrid(@Body MBStandardRequest request);

    /**
     * closeAlert and closeCommonAlert post to the same path. They differ in request type and in
     * how the reply is parsed: a plain status here, and a BizObjResponse wrapping a BaseResponse
     * below.
     */
    @POST("/ymm-cargo-search-app/guide/closeAlert")
    Call<BaseResponse> closeAlert(@Body CloseAlertReq req);

    @POST("/ymm-cargo-search-app/guide/closeAlert")
    Call<BizObjResponse<BaseResponse>> closeCommonAlert(@Body CloseCommonAlertReq req);

    /**
     * The visitor variant takes the same request and returns the same response on its own path, so
     * tab parsing is the same for both.
     */
    @POST("/ymm-cargo-search-app/todayCargo/getShowTopTab")
    Call<MainSearchTabResponse> getShowTopTab(@Body MainSearchTabRequest req);

    @POST("/ymm-cargo-search-app/todayCargo/getVisitorShowTopTab")
    Call<MainSearchTabResponse> getVisitorShowTopTab(@Body MainSearchTabRequest req);

    /**
     * A raw BizObjResponse with no type argument, so its data part has no declared type.
     */
    @POST("/ymm-cargo-search-app/guide/reject")
    Call<BizObjResponse> userRejectStatistics(@Body EmptyRequest req);

    /**
     * The reply's data part is a plain String.
     */
    @POST("/cargo-notify-app/subscribe/goodCargoRecommend/intentionReport")
    Call<BizObjResponse<String>> cargoRecommend(@Body RecommendCargoRequest req);

    /**
     * Of the three subscription calls, only add returns data, the created SubscribeData; addBatch
     * and update answer with status only.
     */
    @POST("/cargo-notify-app/subscribeGroup/add")
    Call<BizObjResponse<SubscribeData>> subscribeAdd(@Body SubscribeRequest req);

    @POST("/cargo-notify-app/subscribeGroup/addBatch")
    Call<BaseResponse> subscribeBatch(@Body SubscribeAddBatchRequest req);

    @POST("/cargo-notify-app/subscribeGroup/update")
    Call<BaseResponse> subscribeUpdate(@Body SubscribeUpdateRequest req);

    @POST("/cargo-notify-app/subscribe/goodCargoRecommend/uploadCityRoute")
    Call<BizObjResponse<LineReportResponse>> reportLine(@Body LineReportRequest request);

    @POST("/cargo-search-gateway/distribution/bizCardInfo/recommend")
    Call<BizObjResponse<CompanyConsignmentBean>> newCargoHall(@Body CompanyConsignmentRequest request);

    /**
     * The body is a bare map of string keys to integer values, built by the caller rather than
     * taken from a request class.
     */
    @POST("/short-distance-match-app/configDelivery/configDeliveryForHall")
    Call<BizObjResponse<ListenOrderStatusGrayResp>> requestConfigDeliveryForHall(@Body Map<String, Integer> requestMap);

    /**
     * intelligenceScrollCargo maps to scrollBar/query and intelligencePushScroll maps to
     * scrollBar/onShelf, each with its own request and response pair.
     */
    @POST("/smart-app/recommend/scrollBar/query")
    Call<BizObjResponse<IntelligencePushScrollResp>> intelligenceScrollCargo(@Body IntelligencePushScrollReq req);

    @POST("/smart-app/recommend/scrollBar/onShelf")
    Call<BizObjResponse<IntelligencePushOnShelfResp>> intelligencePushScroll(@Body IntelligencePushOnShelfReq req);

    @POST("/smart-app/recommend/advert/handle")
    Call<BizObjResponse<TJAdvertReportResponse>> handleRecommendAdvert(@Body TJAdvertReportReq req);

    /**
     * Floor data and the switch save share the recommend/listen prefix, and each is wrapped in a
     * BizObjResponse with its own type.
     */
    @POST("/smart-app/recommend/listen/mainFloor")
    Call<BizObjResponse<HomeV2FloorResp>> recommendListenMainFloor(@Body HomeV2FloorReq req);

    @POST("/smart-app/recommend/listen/saveListeningSwitch")
    Call<BizObjResponse<HomeV2ChangeSwitchResp>> saveListeningSwitch(@Body HomeV2ChangeSwitchReq req);

    /**
     * The first two city calls use the cityRaiders paths and cityGuideComponent uses cityGuide;
     * each pairs its own request with its own response.
     */
    @POST("/ymm-cargo-search-app/cityRaiders/topInfo")
    Call<BizObjResponse<CityRaidersTopInfoResponse>> cityRaidersTopInfo(@Body CityRaidersTopInfoRequest req);

    @POST("/ymm-cargo-search-app/cityRaiders/hotRoute")
    Call<BizObjResponse<CityRaidersHotRouteResponse>> cityRaidersHotRoute(@Body CityRaidersHotRouteRequest req);

    @POST("/ymm-cargo-search-app/cityGuide/component")
    Call<BizObjResponse<CityStrategyComponentResp>> cityGuideComponent(@Body CityStrategyComponentReq req);

    /**
     * It takes an EmptyRequest, so the body has no parameters; unlike most calls here, the reply
     * type is not wrapped in a BizObjResponse.
     */
    @POST("/ymm-cargo-search-app/cargoes/searchDegrade")
    Call<CargoSearchDegradeResp> cargoSearchDegrade(@Body EmptyRequest req);

    /**
     * It sends no parameters, and the route lines come back as the data part of a BizObjResponse.
     */
    @POST("/cargo-fleet-app/fleet/routeLinesInfo")
    Call<BizObjResponse<RouteLinesInfoResponse>> queryRouteLinesInfo(@Body EmptyRequest req);

    @POST("/ymm-cargo-search-app/place/fuzzySearch")
    Call<BizObjResponse<FuzzySearchRsp>> fuzzySearch(@Body FuzzySearchReq req);

    /**
     * The fleet list and the pushed cargo detail parse into the same MBCargoStandardResponse type
     * as the bff searches.
     */
    @POST("/cargo-fleet-app/fleet/driverFleetsList")
    Call<MBCargoStandardResponse> getDriverFleetsList(@Body MBStandardRequest request);

    @POST("/smart-app/listenCargo/queryCargoDetail")
    Call<MBCargoStandardResponse> queryPushV2Cargo(@Body HomeV2QueryPushCargoRequest req);
}
