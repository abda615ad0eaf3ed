/*
 * Declares Retrofit POST endpoints for sharing a cargo. One sends a request bean and returns share
 * details wrapped in JsonResult. The other posts a parameter map and returns the raw response
 * body.
 */
package com.lorvonix.biz_cargomatch.ui.share;

import com.lorvonix.biz_cargomatch.ui.share.bean.CargoShareInfoRequest;
import com.lorvonix.biz_cargomatch.ui.share.bean.ShareDetail;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface Service {

    @POST("/cargo-search-gateway/cashBack/cashBackShareLink")
    Call<JsonResult<ShareDetail>> getCargoInfo(@Body CargoShareInfoRequest request);

    /**
     * The result is an untyped ResponseBody, so the caller must read and close it itself.
     */
    @Headers("Is-Encrypt:0")
    @POST("/cargo-search-gateway/cashBack/generateAppletQRCode")
    Call<ResponseBody> generateAppletQRCode(@Body Map<String, Object> param);
}
