/*
 * Declares a single POST endpoint that sends an AddFamiliarCarRequest as JSON and reads back only
 * a BaseResponse.
 */
package com.lorvonix.biz.order.impl.consignor.familiarcar;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TradeFamiliarService {

    @POST("/trade-familiar-app/familiar/collectDriver")
    Call<BaseResponse> collectDriver(@Body AddFamiliarCarRequest request);
}
