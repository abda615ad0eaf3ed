/*
 * Retrofit interface for two POST endpoints of order search. The entrance check sends no body,
 * while the tag info request sends a RequestSearchBean as its body through the configured
 * converter.
 */
package com.lorvonix.biz.order.impl.common.tab.search.mvp;

import com.lorvonix.biz.order.impl.common.tab.model.SearchEntranceResponse;
import com.lorvonix.biz.order.impl.common.tab.model.SearchTagInfoResponse;
import com.lorvonix.biz.order.impl.common.tab.search.model.RequestSearchBean;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderListSearchService {

    @POST("/trade-om-app/order/search/checkEntrance")
    Call<SearchEntranceResponse> checkSearchEntrance();

    @POST("/trade-om-app/order/search/tagInfo")
    Call<SearchTagInfoResponse> getSearchTagInfo(@Body RequestSearchBean request);
}
