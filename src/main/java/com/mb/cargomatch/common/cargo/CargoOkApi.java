/*
 * Gives static entry points for cargo-related network calls, each fetching the `CargoService`
 * implementation from `ServiceManager` and forwarding one request object. Every method returns the
 * resulting `Call` as built, so the request is neither executed nor enqueued here and callers
 * choose how to run it and handle the response. Endpoints that need no caller input send a fresh
 * `EmptyRequest`, except `recommendCargoPreference`, which sends a new default
 * `RecommendCargoPreferenceRequest`. Some methods cast the service result to the concrete `Call`
 * type.
 */
package com.mb.cargomatch.common.cargo;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoPreferenceRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoPreferenceResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.BizAuthRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.BizAuthResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.DirectOrderPopResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.GetMapDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.GetMapDistanceResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.NewTriggerRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.NewTriggerResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubtractionRoutesResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.SwitchTabRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.SwitchTabResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.TriggerActionRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.TriggerActionResponse;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.CargoQuoteHistoryResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.EmptyTruckInfoReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.ReqCargoId;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ResVirtualCallSchema;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.UserIntentionInfoReq;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class CargoOkApi {
    /**
     * Returns a plain `BaseResponse` call, so callers get only the common status fields back.
     */
    public static Call<BaseResponse> uploadGoodCargoInfo(EmptyTruckInfoReq emptyTruckInfoReq) {
        return ServiceManager.getService(CargoService.class).uploadGoodCargoInfo(emptyTruckInfoReq);
    }

    public static Call<BaseResponse> uploadUserIntention(UserIntentionInfoReq userIntentionInfoReq) {
        return ServiceManager.getService(CargoService.class).uploadUserIntention(userIntentionInfoReq);
    }

    /**
     * Wraps the id alone in `ReqCargoId`; the overload below adds a session id for calls tied to a
     * list session.
     */
    public static Call<ResVirtualCallSchema> getVirtualCallSchema(long cargoId) {
        return (Call<ResVirtualCallSchema>)
                ServiceManager.getService(CargoService.class).getVirtualCallSchema(new ReqCargoId(cargoId));
    }

    /**
     * Same endpoint as the single-argument version, differing only in the extra `sessionId`
     * carried in the request body.
     */
    public static Call<ResVirtualCallSchema> getVirtualCallSchema(long cargoId, String sessionId) {
        return (Call<ResVirtualCallSchema>)
                ServiceManager.getService(CargoService.class).getVirtualCallSchema(new ReqCargoId(cargoId, sessionId));
    }

    /**
     * No caller input is needed; an `EmptyRequest` body is sent and the cast narrows the service's
     * return type.
     */
    public static Call<CargoQuoteHistoryResp> hasQuoteHistory() {
        return (Call<CargoQuoteHistoryResp>) ServiceManager.getService(CargoService.class)
                .hasQuoteHistory(new EmptyRequest());
    }

    /**
     * The `source` int is passed straight into `BizAuthRequest` without validation, so any range
     * checks belong to the caller or server.
     */
    public static Call<BizAuthResp> getBizAuth(int source) {
        BizAuthRequest request = new BizAuthRequest(source);
        return ServiceManager.getService(CargoService.class).getBizAuth(request);
    }

    /**
     * Like `hasQuoteHistory`, this sends an empty body and casts the returned call to its response
     * type.
     */
    public static Call<DirectOrderPopResp> getDirectOrderPop() {
        return (Call<DirectOrderPopResp>) ServiceManager.getService(CargoService.class).getDirectOrderPop(new EmptyRequest());
    }

    /**
     * The response type is the bare `BaseResponse`, so only success or failure can be read from
     * it.
     */
    public static Call<BaseResponse> requestLcPush() {
        return ServiceManager.getService(CargoService.class).requestLcPush(new EmptyRequest());
    }

    /**
     * The caller builds the full `NewTriggerRequest`; this method adds nothing to it.
     */
    public static Call<NewTriggerResponse> newTrigger(NewTriggerRequest request) {
        return ServiceManager.getService(CargoService.class).newTrigger(request);
    }

    /**
     * Forwards the caller's `TriggerActionRequest` unchanged.
     */
    public static Call<TriggerActionResponse> triggerAction(TriggerActionRequest request) {
        return ServiceManager.getService(CargoService.class).triggerAction(request);
    }

    /**
     * Forwards the caller's `SwitchTabRequest` unchanged.
     */
    public static Call<SwitchTabResp> switchTab(SwitchTabRequest request) {
        return ServiceManager.getService(CargoService.class).switchTab(request);
    }

    /**
     * Sends an `EmptyRequest`, so the result depends only on server-side state for the current
     * user.
     */
    public static Call<SubtractionRoutesResponse> getSubtractionRoutes() {
        return ServiceManager.getService(CargoService.class).getSubtractionRoutes(new EmptyRequest());
    }

    /**
     * Forwards the caller's distance request unchanged and returns the response call.
     */
    public static Call<GetMapDistanceResponse> getDistance(GetMapDistanceRequest request) {
        return ServiceManager.getService(CargoService.class).getDistance(request);
    }

    /**
     * A new default request object is created on every call, so no state carries over between
     * calls.
     */
    public static Call<RecommendCargoPreferenceResp> recommendCargoPreference() {
        return ServiceManager.getService(CargoService.class).recommendCargoPreference(new RecommendCargoPreferenceRequest());
    }
}
