/*
 * Stand-in for the host app's cargo-match network API (the host's request interface for the cargo
 * list's extra info).
 */
package com.lorvonix.biz;

import com.google.gson.JsonObject;
import com.lorvonix.biz.biz_coldtruck.model.resp.GetCargoListExtraInfoResp;
import com.mb.lib.network.core.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CMNewApi {
    @POST("/cargo-cm/cargoList/getCargoListExtraInfo")
    Call<GetCargoListExtraInfoResp> getCargoListExtraInfo(@Body JsonObject request);
}
