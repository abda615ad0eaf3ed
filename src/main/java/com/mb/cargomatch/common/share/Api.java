package com.mb.cargomatch.common.share;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Share requests. Each method only builds the Call; the caller runs it.
 */
public class Api {

    interface Service {
        // tells the server that a cargo was shared
        @POST("/cargo-detail/wechatShare/shareCargo")
        Call<BaseResponse> shareCargo(@Body Map<String, Object> params);
    }

    public static Call<BaseResponse> shareCargo(Map<String, Object> params) {
        return ServiceManager.getService(Service.class).shareCargo(params);
    }
}
