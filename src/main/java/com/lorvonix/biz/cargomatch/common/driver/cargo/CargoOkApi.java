/*
 * Static entry points for the cargo network endpoints. Each method fetches the CargoService
 * implementation from ServiceManager, calls the matching service method with a request object, and
 * returns the resulting Call without executing or enqueuing it, so the caller decides how to run
 * it and handle the reply. Methods that take plain values wrap them in a request bean, methods
 * with no input send a new EmptyRequest, and methods that take a CommonConfig hand it to the
 * two-argument getService overload.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import com.tencent.matrix.trace.core.AppMethodBeat;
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
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CheckCargoRecommendResponse;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.GoodRecommendResp;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoPreferenceRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoPreferenceResp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.biz.cargomatch.common.driver.priority.bean.PriorityRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.AddInfoBarResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.BizAuthRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.BizAuthResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoSearchBroadRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoSearchRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ControCargoRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.DirectOrderPopResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.DriverShortIncomeResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.GetMapDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.GetMapDistanceResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.HeatMapDataRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.HeatMapGrayRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.NewTriggerRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.NewTriggerResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ReportRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortDistanceAdRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortDistanceSootherTipsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeBarRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeRecommandCargoesResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeRecommendCargoesRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubtractionRoutesResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.SwitchTabRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.SwitchTabResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.TriggerActionRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.TriggerActionResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.Map;

public class CargoOkApi {
    /**
     * pageIndex, fromId and type are packed, in that order, into a new
     * SubscribeRecommendCargoesRequest; no range or null check is made here.
     */
    public static Call<SubscribeRecommandCargoesResponse> getIndexRecommendCargoes(
            int pageIndex, String fromId, int type) {
        // The i and o calls with the same number mark method entry and exit for Matrix tracing;
        // the Call is held in a local so that o runs before the return.
        AppMethodBeat.i(233376);
        Call<SubscribeRecommandCargoesResponse> call = ServiceManager
                .getService(CargoService.class)
                .getIndexRecommendCargoes(new SubscribeRecommendCargoesRequest(pageIndex, fromId, type));
        AppMethodBeat.o(233376);
        return call;
    }

    /**
     * The caller builds the EmptyTruckInfoReq, which is forwarded as is; the reply is typed only
     * as BaseResponse.
     */
    public static Call<BaseResponse> uploadGoodCargoInfo(EmptyTruckInfoReq emptyTruckInfoReq) {
        AppMethodBeat.i(233377);
        Call<BaseResponse> call = ServiceManager.getService(CargoService.class).uploadGoodCargoInfo(emptyTruckInfoReq);
        AppMethodBeat.o(233377);
        return call;
    }

    /**
     * Forwards the caller's UserIntentionInfoReq unchanged; like uploadGoodCargoInfo, the reply is
     * typed only as BaseResponse.
     */
    public static Call<BaseResponse> uploadUserIntention(UserIntentionInfoReq userIntentionInfoReq) {
        AppMethodBeat.i(233378);
        Call<BaseResponse> call = ServiceManager.getService(CargoService.class).uploadUserIntention(userIntentionInfoReq);
        AppMethodBeat.o(233378);
        return call;
    }

    public static Call<QueryIntentionResponse> queryUserIntention(QueryIntentionInfoReq queryIntentionInfoReq) {
        AppMethodBeat.i(233379);
        Call<QueryIntentionResponse> call = ServiceManager.getService(CargoService.class).queryUserIntention(queryIntentionInfoReq);
        AppMethodBeat.o(233379);
        return call;
    }

    /**
     * 获取货源Tab数据
     */
    public static Call<ShortFilterDataResp> getConfigurationTab(Map param) {
        // The untyped Map goes straight to the service method, so its keys and value types are
        // whatever the caller put in.
        AppMethodBeat.i(233380);
        Call<ShortFilterDataResp> call = ServiceManager.getService(CargoService.class).getConfigurationTab(param);
        AppMethodBeat.o(233380);
        return call;
    }

    /**
     * Builds ReqCargoId from the cargo id alone; the overload below also sets blankNotice, and
     * both reach the same getVirtualCallSchema service method.
     */
    public static Call<ResVirtualCallSchema> getVirtualCallSchema(long cargoId) {
        AppMethodBeat.i(233381);
        Call<ResVirtualCallSchema> call = ServiceManager.getService(CargoService.class).getVirtualCallSchema(new ReqCargoId(cargoId));
        AppMethodBeat.o(233381);
        return call;
    }

    public static Call<ResVirtualCallSchema> getVirtualCallSchema(long cargoId, String blankNotice) {
        AppMethodBeat.i(233382);
        Call<ResVirtualCallSchema> call = ServiceManager.getService(CargoService.class).getVirtualCallSchema(new ReqCargoId(cargoId, blankNotice));
        AppMethodBeat.o(233382);
        return call;
    }

    public static Call<ResCheckSceneTips> checkSceneTips(ReqCheckSceneTips reqCheckSceneTips) {
        AppMethodBeat.i(233383);
        Call<ResCheckSceneTips> call = ServiceManager.getService(CargoService.class).checkSceneTips(reqCheckSceneTips);
        AppMethodBeat.o(233383);
        return call;
    }

    /**
     * Takes no input, so a new EmptyRequest is created for each call.
     */
    public static Call<CargoQuoteHistoryResp> hasQuoteHistory() {
        AppMethodBeat.i(233384);
        Call<CargoQuoteHistoryResp> call = ServiceManager.getService(CargoService.class).hasQuoteHistory(new EmptyRequest());
        AppMethodBeat.o(233384);
        return call;
    }

    /**
     * Unlike the no-argument methods, this one takes its EmptyRequest from the caller.
     */
    public static Call<ShortCarSurePopResp> getShortCarSurePop(EmptyRequest request) {
        AppMethodBeat.i(233385);
        Call<ShortCarSurePopResp> call = ServiceManager.getService(CargoService.class).getShortCarSurePop(request);
        AppMethodBeat.o(233385);
        return call;
    }

    /**
     * getHeatMapGray and getHeatMapData each forward a caller-built request bean to the service
     * method of the same name.
     */
    public static Call<MapHeatGrayResp> getHeatMapGray(HeatMapGrayRequest request) {
        AppMethodBeat.i(233386);
        Call<MapHeatGrayResp> call = ServiceManager.getService(CargoService.class).getHeatMapGray(request);
        AppMethodBeat.o(233386);
        return call;
    }

    public static Call<MapHeatDataResp> getHeatMapData(HeatMapDataRequest request) {
        AppMethodBeat.i(233387);
        Call<MapHeatDataResp> call = ServiceManager.getService(CargoService.class).getHeatMapData(request);
        AppMethodBeat.o(233387);
        return call;
    }

    /**
     * bizType is wrapped in a new BizAuthRequest; its allowed values are not checked here.
     */
    public static Call<BizAuthResp> getBizAuth(int bizType) {
        AppMethodBeat.i(233388);
        Call<BizAuthResp> call = ServiceManager.getService(CargoService.class).getBizAuth(new BizAuthRequest(bizType));
        AppMethodBeat.o(233388);
        return call;
    }

    public static Call<DirectOrderPopResp> getDirectOrderPop() {
        AppMethodBeat.i(233389);
        Call<DirectOrderPopResp> call = ServiceManager.getService(CargoService.class).getDirectOrderPop(new EmptyRequest());
        AppMethodBeat.o(233389);
        return call;
    }

    /**
     * Sends a new EmptyRequest; the reply is typed only as BaseResponse.
     */
    public static Call<BaseResponse> requestLcPush() {
        AppMethodBeat.i(233390);
        Call<BaseResponse> call = ServiceManager.getService(CargoService.class).requestLcPush(new EmptyRequest());
        AppMethodBeat.o(233390);
        return call;
    }

    /**
     * newTrigger and triggerAction each forward a caller-built request and return their own
     * response types.
     */
    public static Call<NewTriggerResponse> newTrigger(NewTriggerRequest request) {
        AppMethodBeat.i(233391);
        Call<NewTriggerResponse> call = ServiceManager.getService(CargoService.class).newTrigger(request);
        AppMethodBeat.o(233391);
        return call;
    }

    public static Call<TriggerActionResponse> triggerAction(TriggerActionRequest request) {
        AppMethodBeat.i(233392);
        Call<TriggerActionResponse> call = ServiceManager.getService(CargoService.class).triggerAction(request);
        AppMethodBeat.o(233392);
        return call;
    }

    /**
     * Forwards the caller's SwitchTabRequest unchanged and returns a SwitchTabResp call.
     */
    public static Call<SwitchTabResp> switchTab(SwitchTabRequest request) {
        AppMethodBeat.i(233393);
        Call<SwitchTabResp> call = ServiceManager.getService(CargoService.class).switchTab(request);
        AppMethodBeat.o(233393);
        return call;
    }

    /**
     * The service method called is getSubscribeBar, not a method of this name; driverDelay is
     * wrapped in a new SubscribeBarRequest.
     */
    public static Call<AddInfoBarResp> shortDistanceGetSubscribeBar(boolean driverDelay) {
        AppMethodBeat.i(233394);
        Call<AddInfoBarResp> call = ServiceManager.getService(CargoService.class).getSubscribeBar(new SubscribeBarRequest(driverDelay));
        AppMethodBeat.o(233394);
        return call;
    }

    /**
     * Calls the service's getListBar with the caller's ShortDistanceAdRequest; it shares the
     * AddInfoBarResp reply type with the method above.
     */
    public static Call<AddInfoBarResp> shortDistanceGetListBar(ShortDistanceAdRequest request) {
        AppMethodBeat.i(233395);
        Call<AddInfoBarResp> call = ServiceManager.getService(CargoService.class).getListBar(request);
        AppMethodBeat.o(233395);
        return call;
    }

    /**
     * Uses the getService overload that takes a CommonConfig. Here the config comes first, while
     * getPriorityRecommendCargos and accurateControCargoList take it last.
     */
    public static Call<CargoesWithRecommendsResponse> shortDistanceCargoSearch(CommonConfig commonConfig, CargoSearchRequest request) {
        AppMethodBeat.i(233396);
        Call<CargoesWithRecommendsResponse> call = ServiceManager.getService(commonConfig, CargoService.class).shortDistanceCargoSearch(request);
        AppMethodBeat.o(233396);
        return call;
    }

    /**
     * Sends a new EmptyRequest and returns the DriverShortIncomeResponse call.
     */
    public static Call<DriverShortIncomeResponse> fetchShortIncomeStatictics() {
        AppMethodBeat.i(233397);
        Call<DriverShortIncomeResponse> call = ServiceManager.getService(CargoService.class).fetchShortIncomeStatictics(new EmptyRequest());
        AppMethodBeat.o(233397);
        return call;
    }

    public static Call<SubtractionRoutesResponse> getSubtractionRoutes() {
        AppMethodBeat.i(233398);
        Call<SubtractionRoutesResponse> call = ServiceManager.getService(CargoService.class).getSubtractionRoutes(new EmptyRequest());
        AppMethodBeat.o(233398);
        return call;
    }

    /**
     * 获取广播货源
     */
    public static Call<CargoesWithRecommendsResponse> shortDistanceBroadcast(CommonConfig commonConfig, CargoSearchBroadRequest request) {
        // Shares the CargoesWithRecommendsResponse type with shortDistanceCargoSearch but takes a
        // CargoSearchBroadRequest and calls a different service method.
        AppMethodBeat.i(233399);
        Call<CargoesWithRecommendsResponse> call = ServiceManager.getService(commonConfig, CargoService.class).shortDistanceBroadcast(request);
        AppMethodBeat.o(233399);
        return call;
    }


    /**
     * Takes no input and builds a new EmptyRequest, as searchGoodRecommendInfo below does.
     */
    public static Call<ShortDistanceSootherTipsResponse> shortDistanceSootherTips() {
        AppMethodBeat.i(233400);
        Call<ShortDistanceSootherTipsResponse> call = ServiceManager.getService(CargoService.class).shortDistanceSootherTips(new EmptyRequest());
        AppMethodBeat.o(233400);
        return call;
    }

    public static Call<GoodRecommendResp> searchGoodRecommendInfo() {
        AppMethodBeat.i(233401);
        Call<GoodRecommendResp> call = ServiceManager.getService(CargoService.class).searchGoodRecommendInfo(new EmptyRequest());
        AppMethodBeat.o(233401);
        return call;
    }

    /**
     * 获取优先推荐货源
     */
    public static Call<CargoesWithRecommendsResponse> getPriorityRecommendCargos(PriorityRequest request, CommonConfig commonConfig) {
        // Parameter order is request then config, the reverse of shortDistanceCargoSearch;
        // commonConfig is passed to the two-argument getService.
        AppMethodBeat.i(233402);
        Call<CargoesWithRecommendsResponse> call = ServiceManager.getService(commonConfig, CargoService.class).getPriorityRecommendCargos(request);
        AppMethodBeat.o(233402);
        return call;
    }

    /**
     * Same request-then-config order as getPriorityRecommendCargos, but the reply type is
     * ControConsignorCargoResp rather than the list response used by the other search calls.
     */
    public static Call<ControConsignorCargoResp> accurateControCargoList(ControCargoRequest request, CommonConfig commonConfig) {
        AppMethodBeat.i(233403);
        Call<ControConsignorCargoResp> call = ServiceManager.getService(commonConfig, CargoService.class).accurateControCargoList(request);
        AppMethodBeat.o(233403);
        return call;
    }

    /**
     * Forwards the caller's GetMapDistanceRequest unchanged and returns a GetMapDistanceResponse
     * call.
     */
    public static Call<GetMapDistanceResponse> getDistance(GetMapDistanceRequest request) {
        AppMethodBeat.i(233404);
        Call<GetMapDistanceResponse> call = ServiceManager.getService(CargoService.class).getDistance(request);
        AppMethodBeat.o(233404);
        return call;
    }

    /**
     * Forwards the caller's ReportRequest; the reply is typed only as BaseResponse.
     */
    public static Call<BaseResponse> reportInfo(ReportRequest request) {
        AppMethodBeat.i(233405);
        Call<BaseResponse> call = ServiceManager.getService(CargoService.class).reportInfo(request);
        AppMethodBeat.o(233405);
        return call;
    }

    /**
     * Takes a Map<String, Object> instead of a request bean, and the reply type wraps PreOrderRsp
     * in JsonResult instead of using a response class of its own.
     */
    public static Call<JsonResult<PreOrderRsp>> checkBeforeCall(Map<String, Object> param) {
        AppMethodBeat.i(233406);
        Call<JsonResult<PreOrderRsp>> call = ServiceManager.getService(CargoService.class).checkBeforeCall(param);
        AppMethodBeat.o(233406);
        return call;
    }

    /**
     * No input: a new no-argument RecommendCargoPreferenceRequest is built for every call.
     */
    public static Call<RecommendCargoPreferenceResp> recommendCargoPreference() {
        AppMethodBeat.i(233407);
        Call<RecommendCargoPreferenceResp> call = ServiceManager.getService(CargoService.class).recommendCargoPreference(new RecommendCargoPreferenceRequest());
        AppMethodBeat.o(233407);
        return call;
    }

    /**
     * Takes a CargoesWithDistanceRequest as input, and its reply type is
     * CheckCargoRecommendResponse.
     */
    public static Call<CheckCargoRecommendResponse> checkCargoRecommend(CargoesWithDistanceRequest request) {
        AppMethodBeat.i(233408);
        Call<CheckCargoRecommendResponse> call = ServiceManager.getService(CargoService.class).checkCargoRecommend(request);
        AppMethodBeat.o(233408);
        return call;
    }
}
