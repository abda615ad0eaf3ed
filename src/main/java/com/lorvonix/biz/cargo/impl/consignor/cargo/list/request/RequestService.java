/*
 * Declares the POST endpoints for the shipper's upstream orders. Each method returns a Call that
 * the caller enqueues, and the request body is the given object or map. UpstreamOrderModel builds
 * the maps for detail, publish, refuse and driver search; count and tabExist are sent an
 * EmptyRequest.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list.request;

import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderCountResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderDetailResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderListResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderTabExistResp;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.DriverSearchItem;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoints of the shipper's upstream orders.
 */
public interface RequestService {
    @POST("/ymm-cargoorder-app/upstream/order/count")
    Call<UpstreamOrderCountResp> getOrderCount(@Body EmptyRequest request);

    /**
     * Paging is by the create-time bounds and count set in UpstreamOrderListRequest, not by a page
     * number.
     */
    @POST("/ymm-cargoorder-app/upstream/order/list")
    Call<UpstreamOrderListResp> getUpstreamOrderList(@Body UpstreamOrderListRequest request);

    /**
     * The map holds only upstreamOrderId. Publish and refuse below take the same one-key body.
     */
    @POST("/ymm-cargoorder-app/upstream/order/detail")
    Call<UpstreamOrderDetailResp> getUpstreamOrderDetail(@Body Map<String, Object> request);

    @POST("/ymm-cargoorder-app/upstream/order/publish")
    Call<BaseResponse> publishUpstreamOrder(@Body Map<String, Object> request);

    @POST("/ymm-cargoorder-app/upstream/order/refuse")
    Call<BaseResponse> refuseUpstreamOrder(@Body Map<String, Object> request);

    @POST("/ymm-cargoorder-app/upstream/order/tabExist")
    Call<UpstreamOrderTabExistResp> getUpstreamOrderTabExist(@Body EmptyRequest request);

    /**
     * The body holds telephone, cargoId, upstreamOrderId, assignScene and cargoType. The result's
     * data wraps a single DriverSearchItem.
     */
    @POST("/ymm-cargoorder-app/upstream/order/searchDriver")
    Call<JsonResult<DriverSearchItem>> searchDriver(@Body Map<String, Object> request);
}
