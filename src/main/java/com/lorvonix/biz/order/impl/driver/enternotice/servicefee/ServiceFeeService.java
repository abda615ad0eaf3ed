/*
 * Single POST call that asks, with an empty body, for the unpaid commission popup and parses the
 * reply as ServiceFeeResp.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.servicefee;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServiceFeeService {

    @POST("/trade-om-app/order/driverUnPayCommissionPopup")
    Call<ServiceFeeResp> driverUnPayCommissionPopup(@Body EmptyRequest request);
}
