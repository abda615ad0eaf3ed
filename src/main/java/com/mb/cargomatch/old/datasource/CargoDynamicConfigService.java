package com.mb.cargomatch.old.datasource;

import com.lorvonix.biz.host.api.cargo.dynamic.DynamicConfigRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cargo search's option config, asked for directly when the pre-net copy of the same path
 * is missing.
 */
public interface CargoDynamicConfigService {
    @POST("/ymm-cargo-search-app/optionsConfig/listOptionsCanConfig")
    Call<CargoDynamicConfigResponse> getDynamicConfig(@Body DynamicConfigRequest request);
}
