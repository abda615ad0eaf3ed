/*
 * Three POST calls of the assigned-order notice: one fetches the popup data with an empty body,
 * one reports the driver's choice as an AppendEventReq, one cancels the order with a
 * CancelOrderReq.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.assignednotice;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AssignedNoticeService {

    @POST("/trade-checkout-app/order/getVirtualConsignorDealPopWin")
    Call<AssignedNoticeResp> getVirtualConsignorDealPopWin(@Body EmptyRequest request);

    @POST("/trade-checkout-app/order/appendEvent")
    Call<BaseResponse> appendEvent(@Body AppendEventReq request);

    @POST("/trade-checkout-app/order/cancelOrder")
    Call<BaseResponse> cancalOrder(@Body CancelOrderReq request);
}
