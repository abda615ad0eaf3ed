package com.mb.cargomatch.cold.cold;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.model.list.commonsearch.CargoListRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cold-chain search service: the same search as CMApi's, answered by the cold-chain back end.
 */
public interface CCAPICommonService {

    @POST("/cold-chain-gateway/search/commonSearch")
    com.lorvonix.lib.network.core.Call<CargoesWithRecommendsResponse> getCommonSearchList(@Body CargoListRequest request);
}
