/*
 * Retrofit interface with one POST that records a dial log for an order, answered with a plain
 * BaseResponse.
 */
package com.lorvonix.biz.order.impl.driver.request;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderService {

    @POST("/ymm-cargoorder-app/order/recordDialLog")
    Call<BaseResponse> recordDialLog(@Body RecordDialLogReq request);
}
