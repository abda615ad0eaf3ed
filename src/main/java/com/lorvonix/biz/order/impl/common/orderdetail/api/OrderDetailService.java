/*
 * Retrofit interface of five POST calls on the order detail paths; each sends its request object
 * as the body and returns a Call typed to its response model.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.api;

import com.lorvonix.biz.order.impl.common.orderdetail.model.LoadedUnloadedCargoInfoResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.LoadedUnloadedCommitInfoResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderDetailResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderTransportInfoResp;
import com.lorvonix.biz.order.impl.common.orderdetail.request.LoadedUnloadedCargoInfoRequest;
import com.lorvonix.biz.order.impl.common.orderdetail.request.LoadedUnloadedCommitInfoRequest;
import com.lorvonix.biz.order.impl.common.orderdetail.request.OrderDetailRequest;
import com.lorvonix.biz.order.impl.common.orderdetail.request.OrderTransportRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the order detail page.
 */
public interface OrderDetailService {

    /**
     * Consignor and driver detail share OrderDetailRequest and OrderDetailResp and differ only in
     * path, so the caller chooses the side by choosing the method.
     */
    @POST("/trade-om-app/orderDetail/consignor")
    Call<OrderDetailResp> getConsignorOrderDetailData(@Body OrderDetailRequest request);

    @POST("/trade-om-app/orderDetail/driver")
    Call<OrderDetailResp> getDriverOrderDetailData(@Body OrderDetailRequest request);

    /**
     * Transport info and the two loaded-unloaded calls each pair their own request class with
     * their own response class, so each can change on its own.
     */
    @POST("/trade-om-app/orderDetail/transportInfo")
    Call<OrderTransportInfoResp> getOrderTransportInfoData(@Body OrderTransportRequest request);

    @POST("/trade-om-app/orderDetail/loadedUnloadedCargoInfo")
    Call<LoadedUnloadedCargoInfoResp> getLoadedUnloadedCargoInfoData(@Body LoadedUnloadedCargoInfoRequest request);

    @POST("/trade-om-app/orderDetail/loadedUnloadedCommitInfo")
    Call<LoadedUnloadedCommitInfoResp> getLoadedUnloadedCommitInfoData(@Body LoadedUnloadedCommitInfoRequest request);
}
