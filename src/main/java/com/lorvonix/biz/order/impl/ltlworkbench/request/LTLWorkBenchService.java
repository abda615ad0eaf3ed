/*
 * Retrofit endpoints of the workbench main page: loading the page, changing the hint tone and
 * closing the cargo detail voice.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.request;

import com.lorvonix.biz.order.impl.ltlworkbench.response.ChangeHintToneResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.response.LTLWorkBenchPackageResponse;
import com.mb.lib.network.response.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LTLWorkBenchService {

    @POST("/trade-ltl-app/workbench/mainPage")
    Call<LTLWorkBenchPackageResponse> queryMainPage(@Body MainPageRequest request);

    @POST("/trade-ltl-app/workbench/changeHintTone")
    Call<ChangeHintToneResponse> changeHintTone(@Body ChangeHintToneReq request);

    /**
     * Takes no body, and its answer is the plain BaseResponse of the network library rather than a
     * typed payload.
     */
    @POST("/trade-ltl-app/workbench/closeCargoDetailVoice")
    Call<BaseResponse> closeCargoDetailVoice();
}
