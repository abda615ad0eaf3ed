package com.mb.cargomatch.common.ui.components.citychooser.activity;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The special-line cities: the ones the user often picks and the ones that may be picked.
 */
public interface InterestedCityService {

    @POST("/cargo-app/place/specialLineInterestedCity")
    Call<SpecialLineInterestedCityResponse> fetchSpecialLineInterestedCity(@Body EmptyRequest request);
}
