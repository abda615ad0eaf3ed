/*
 * Declares the Retrofit POST endpoints for the accurate-priority feature. Each @Body object is
 * sent as the request body, and the reply is parsed into the typed response inside the returned
 * Call. getReportInfo and fetchAccuratePriorityList share AccuratePriorityLocationRequest, so one
 * built request can serve both.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.restapi;

import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.AccuratePriorityLocationRequest;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.ChangeOpenPriorAndAiCallRequest;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.GetPageResponse;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.IntentionReportRequest;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.PrivilegeChangeResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriority;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccurateService {

    /**
     * Replies with the privilege count, the days left and the dedicated-line status in a
     * PrivilegeChangeResponse.
     */
    @POST("/cargo-notify-app/subscribe/goodCargoRecommend/changeOpenPriorAndAiCall")
    com.mb.lib.network.core.Call<PrivilegeChangeResponse> changeOpenPriorAndAiCall(@Body ChangeOpenPriorAndAiCallRequest request);

    /**
     * Takes the body from IntentionReportRequest.createByAccuratePriority; the reply carries only
     * BaseResponse fields.
     */
    @POST("/cargo-notify-app/subscribe/goodCargoRecommend/intentionReport")
    com.mb.lib.network.core.Call<BaseResponse> intentionReport(@Body IntentionReportRequest request);

    /**
     * The reply wraps one AccuratePriority, which is the input to
     * IntentionReportRequest.createByAccuratePriority.
     */
    @POST("/cargo-search-gateway/priorityGrab/getReportInfo")
    com.mb.lib.network.core.Call<BizObjResponse<AccuratePriority>> getReportInfo(@Body AccuratePriorityLocationRequest request);

    /**
     * Returns com.lorvonix.lib.network.core.Call, not the com.mb Call used by the other methods, so
     * callers must handle it with that library.
     */
    @POST("/cargo-search-gateway/goodCargo/recommendCargoListV3")
    com.lorvonix.lib.network.core.Call<CargoesWithRecommendsResponse> fetchAccuratePriorityList(@Body AccuratePriorityLocationRequest request);

    /**
     * The pageType in the reply picks the upload page or the list page.
     */
    @POST("/cargo-search-gateway/goodCargo/priorGrabPageTabJudge")
    com.mb.lib.network.core.Call<GetPageResponse> getStatus(@Body EmptyRequest request);
}
