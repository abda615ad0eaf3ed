package com.lorvonix.biz.order.impl.consignor.request.insurance;

import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Whether the freight insurance entrance shows for an order; served by the insurance host that
 * InsuranceUrl names.
 */
public interface InsuranceService {

    @POST("/insurance-app/entrance/driver")
    Call<InsuranceResponseBean> checkDriverInsuranceEntrance(@Body InsuranceRequestBean request);

    @POST("/insurance-app/entrance/freight")
    Call<InsuranceResponseBean> checkFreightInsuranceEntrance(@Body InsuranceRequestBean request);
}
