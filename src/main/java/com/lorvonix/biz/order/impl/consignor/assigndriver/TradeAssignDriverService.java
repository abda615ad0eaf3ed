/*
 * Retrofit calls for driver assignment: getAssignInfo posts cargo and driver ids, and
 * guideAssignDriver posts a telephone with a cargo id, each as the JSON body.
 */
package com.lorvonix.biz.order.impl.consignor.assigndriver;

import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TradeAssignDriverService {

    @POST("/trade-checkout-app/assign/info")
    Call<TradeAssignDriverResponse> getAssignInfo(@Body TradeAssignDriverRequest request);

    @POST("/trade-checkout-app/assign/guideAssignDriver")
    Call<GuideAssignDriverResponse> guideAssignDriver(@Body GuideAssignDriverRequest request);
}
