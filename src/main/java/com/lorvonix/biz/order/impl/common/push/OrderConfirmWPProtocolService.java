/*
 * Declares with Retrofit annotations one POST whose JSON body is an OrderConfirmWPProtocolRequest,
 * answered with a BaseResponse.
 */
package com.lorvonix.biz.order.impl.common.push;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderConfirmWPProtocolService {

    @POST("/ymm-cargoorder-app/protocol/confirmWhitePayProtocol")
    Call<BaseResponse> confirmWhitePayProtocolResp(@Body OrderConfirmWPProtocolRequest request);
}
