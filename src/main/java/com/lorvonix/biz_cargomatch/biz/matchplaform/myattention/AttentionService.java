/*
 * Retrofit declaration of a POST endpoint that takes an empty request body and returns an Integer
 * count wrapped in a JsonResult.
 */
package com.lorvonix.biz_cargomatch.biz.matchplaform.myattention;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AttentionService {
    @POST("/ymm-userCenter-app/driver/attention/count")
    Call<JsonResult<Integer>> attentionConsignorCount(@Body EmptyRequest emptyRequest);
}
