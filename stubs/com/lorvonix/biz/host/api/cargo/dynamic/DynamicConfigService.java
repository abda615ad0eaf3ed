/*
 * Stand-in for the host app's host API: the network interface of the dynamic cargo config.
 */
package com.lorvonix.biz.host.api.cargo.dynamic;

import com.lorvonix.lib.network.core.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DynamicConfigService {
    @POST("/ymm-config-app/optionsConfig/listOptions")
    Call<DynamicConfigResponse> getDynamicConfig(@Body DynamicConfigRequest request);
}
