/*
 * Wraps one POST endpoint that returns the driving mileage: getMileage looks up the Service proxy
 * from ServiceManager and returns its Call for the given request body.
 */
package com.lorvonix.biz.cargo.impl.common.consignor;

import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Fetches the driving mileage between two places.
 */
public class MileageModel {

    public interface Service {
        @POST("/cargo-detail/detail/queryMileage")
        Call<QueryMileageResp> getMileage(@Body QueryMileageRequest request);
    }

    public Call<QueryMileageResp> getMileage(QueryMileageRequest request) {
        // The Service is looked up on every call, and its Call is returned to the caller as is.
        return ServiceManager.getService(Service.class).getMileage(request);
    }
}
