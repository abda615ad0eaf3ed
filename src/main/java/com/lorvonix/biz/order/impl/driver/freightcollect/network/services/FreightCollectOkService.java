/*
 * Declares ten POST calls for Retrofit under one service path; each body is serialized from its
 * request object and each reply is parsed into the named response class.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.services;

import com.lorvonix.biz.order.impl.driver.freightcollect.network.request.ApplySecondaryAuditRequest;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.request.DriverSearchRequest;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.request.SetCollectorRequest;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CheckForEContractResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CheckRealNameResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectionsAsCollectorResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectionsAsDriverResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectionsCancelOrRemoveResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectorStatusResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.DriverSearchResponse;
import com.lorvonix.lib.comment.TradeIdRequest;
import com.lorvonix.lib.commonbusiness.merge.request.PageRequest;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of freight collection: the driver's collector, the collector's list, and the checks
 * before collecting.
 */
public interface FreightCollectOkService {

    /**
     * Names a collector by id; the reply carries only the BaseResponse fields.
     */
    @POST("/ymm-cargoorder-app/freightCollect/setCollector")
    Call<BaseResponse> setFreightCollector(@Body SetCollectorRequest request);

    /**
     * Looks up a driver by phone; the result carries the user plus the proxy letter and set button
     * to show.
     */
    @POST("/ymm-cargoorder-app/freightCollect/searchDriver")
    Call<DriverSearchResponse> searchDriver(@Body DriverSearchRequest request);

    /**
     * Sends a list of order ids, as strings, for a second audit.
     */
    @POST("/ymm-cargoorder-app/freightCollect/applySecondaryAudit")
    Call<BaseResponse> applySecondaryAudit(@Body ApplySecondaryAuditRequest request);

    /**
     * Takes no input; the reply holds the status dialog at its top level.
     */
    @POST("/ymm-cargoorder-app/freightCollect/collectorStatus")
    Call<CollectorStatusResponse> checkCollectorStatus(@Body EmptyRequest request);

    /**
     * Loads the driver's own setup, including the intro text, with an empty body.
     */
    @POST("/ymm-cargoorder-app/freightCollect/asDriver")
    Call<CollectionsAsDriverResponse> queryCollectionsAsDriver(@Body EmptyRequest request);

    /**
     * Cancel and removeUnbound take the same TradeIdRequest and share one reply type whose data
     * holds only a message.
     */
    @POST("/ymm-cargoorder-app/freightCollect/cancel")
    Call<CollectionsCancelOrRemoveResponse> cancelCollection(@Body TradeIdRequest request);

    @POST("/ymm-cargoorder-app/freightCollect/removeUnbound")
    Call<CollectionsCancelOrRemoveResponse> removeUnboundCollection(@Body TradeIdRequest request);

    /**
     * The only paged call here; the page goes in a PageRequest and the reply reports hasMore.
     */
    @POST("/ymm-cargoorder-app/freightCollect/asCollector")
    Call<CollectionsAsCollectorResponse> queryCollectionsAsCollector(@Body PageRequest request);

    /**
     * Returns whether an authorization dialog is needed, plus an authCode.
     */
    @POST("/ymm-cargoorder-app/freightCollect/eContractAuthorize")
    Call<CheckForEContractResponse> checkForEContractAuthorize(@Body EmptyRequest request);

    @POST("/ymm-cargoorder-app/freightCollect/checkRealName")
    Call<CheckRealNameResponse> checkRealName(@Body EmptyRequest request);
}
