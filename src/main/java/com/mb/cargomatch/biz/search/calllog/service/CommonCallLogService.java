/*
 * Retrofit call that deletes the call log entry of one cargo and one caller, answering only the
 * base response.
 */
package com.mb.cargomatch.biz.search.calllog.service;

import com.lorvonix.lib.network.core.Call;
import com.mb.cargomatch.biz.search.calllog.request.DeleteByCargoAndUidReq;
import com.mb.lib.network.response.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommonCallLogService {
    @POST("/calllog-app/calllog/deleteByCargoAndUid")
    Call<BaseResponse> deleteByCargoAndUid(@Body DeleteByCargoAndUidReq request);
}
