package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Place-picking configs: which cities and districts may be picked, the cities that the user often
 * picks, and the special-line cities.
 */
public interface InterestedCityService {

    @POST("/cargo-app/place/cityAndDistrictConfigDynamic")
    Call<CityAndDistrictConfigDynamicResponse> fetchCityAndDistrictConfigDynamic(@Body EmptyRequest request);

    @POST("/cargo-app/place/interestedCity")
    Call<InterestedPlaceFetcher.InterestedCityResponse> fetchInterestedCity(@Body EmptyRequest request);

    @POST("/cargo-app/place/specialLineInterestedCity")
    Call<SpecialLineInterestedCityResponse> fetchSpecialLineInterestedCity(@Body EmptyRequest request);
}
