/*
 * Retrofit declarations of two POST calls, each sending its argument as the JSON body: a user
 * status check answered by a plain BaseResponse, and an order call answered by RealTelResponse.
 */
package com.lorvonix.biz.order.impl.common;

import com.lorvonix.lib.commonbusiness.merge.request.UserIdRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderCommonService {

    @POST("/ymm-userCenter-app/user/checkUserStatus")
    Call<BaseResponse> checkUserStatus(@Body UserIdRequest request);

    @POST("/ymm-cargoorder-app/order/makeOrderCall")
    Call<RealTelResponse> makeOrderCall(@Body RealTelRequest request);
}
