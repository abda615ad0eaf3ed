/*
 * Declares the POST endpoints that the cold-truck pages call on the cold-chain gateway. Each
 * method returns a Call that the caller enqueues, as CCPushCargoService does for the push-order
 * card and switch requests.
 */
package com.lorvonix.biz.biz_coldtruck.service;

import com.google.gson.JsonObject;
import com.lorvonix.biz.biz_coldtruck.model.resp.CCIntentPushResp;
import com.lorvonix.biz.biz_coldtruck.model.resp.CCOrganizationCapacityLineResp;
import com.lorvonix.biz.biz_coldtruck.model.resp.GetCargoListExtraInfoResp;
import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCardInfoResp;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.response.BizObjResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cold-chain gateway's requests of the cold-truck cargo pages.
 */
public interface CCAPIService {

    /**
     * The caller builds the JsonObject body. The reply is the extra-info response itself rather
     * than a BizObjResponse wrapper.
     */
    @POST("/cold-chain-gateway/cargoList/getCargoListExtraInfo")
    Call<GetCargoListExtraInfoResp> getCargoListExtraInfo(@Body JsonObject request);

    @POST("/cold-chain-gateway/intentPush/getDialogDetail")
    Call<CCIntentPushResp> getIntentPushDialogDetail(@Body JsonObject request);

    /**
     * Takes no parameters, so an EmptyRequest is sent as the body.
     */
    @POST("/cold-chain-gateway/organizationCapacity/getLandingLineInfo")
    Call<BizObjResponse<CCOrganizationCapacityLineResp>> getLandingLineInfo(@Body EmptyRequest request);

    /**
     * CCPushCargoService.fetch puts "uuid" in this map only when one is given, so the map may be
     * empty.
     */
    @POST("/cold-chain-gateway/pushOrder/getCardInfo")
    Call<BizObjResponse<PushOrderCardInfoResp>> getPushOrderCardInfo(@Body Map<String, Object> request);

    /**
     * The body carries one boolean "open" property. CCPushCargoService runs its block on success
     * without reading the Boolean in the reply.
     */
    @POST("/cold-chain-gateway/pushOrder/openOrCloseSwitch")
    Call<BizObjResponse<Boolean>> openOrClosePushOrderSwitch(@Body JsonObject request);
}
