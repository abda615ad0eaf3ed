/*
 * Retrofit interface whose single POST sends an MYBIntroReq as the body and yields an
 * MYBIntroResp.
 */
package com.lorvonix.biz.order.impl.common.myb;

import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MYBIntroService {

    @POST("/ymm-cargoorder-app/myb/introInfo")
    Call<MYBIntroResp> getIntroInfo(@Body MYBIntroReq request);
}
