/*
 * Declares two POST calls on the complain path: one sends a ChoiceRequest and gets a
 * ComplainChoiceResp, the other sends a SubmitComplRequest and gets a plain BaseResponse.
 */
package com.lorvonix.biz.order.impl.common.complain;

import com.lorvonix.biz.host.api.ComplainRequests;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ComplainOkService {

    @POST("/ymm-complain-app/complain/choices")
    Call<ComplainChoiceResp> getComplainChoices(@Body ComplainRequests.ChoiceRequest request);

    @POST("/ymm-complain-app/complain/submit")
    Call<BaseResponse> submitComplain(@Body ComplainRequests.SubmitComplRequest request);
}
