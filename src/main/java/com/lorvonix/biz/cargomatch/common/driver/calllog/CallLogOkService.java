/*
 * Declares POST endpoints as Retrofit-annotated methods, each sending its request object as the
 * body. Instances come from ServiceManager.getService. Each method returns a Call that does
 * nothing until it is enqueued or executed. In this document CallLogBiz uses updateCargoStatus and
 * addCargoRecord.
 */
package com.lorvonix.biz.cargomatch.common.driver.calllog;

import com.lorvonix.biz.cargo.impl.mht.model.EmptyResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesRuleStatusResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CallLogOkService {
    @POST("/ymm-cargo-search-app/cargoes/latestQuoteCargoInfo")
    Call<CargoesWithRecommendsResponse> getQuoteRefreshList(@Body QuoteRefreshRequest request);

    @POST("/trade-manhattan-web/violation/popUp")
    Call<CargoesRuleStatusResponse> getRuleStatus(@Body IllegalAccountCheckPopUpRequest request);

    /**
     * The body carries the comma-separated id string that CallLogBiz builds, with the trailing
     * comma already removed.
     */
    @POST("/logistics/cargo/calledcargostatus")
    Call<ListBaseResponse<String>> updateCargoStatus(@Body UpdateCargoStatusReq req);

    /**
     * 更新货主看过的标记
     */
    @POST("/cargo-search-gateway/cargoes/addCargoRecord")
    Call<EmptyResponse> addCargoRecord(@Body HistoryAddCargoRequest req);

    /**
     * 查询货主浏览历史记录
     */
    @POST("/cargo-search-gateway/cargoes/queryCargoRecord")
    Call<CargoesWithRecommendsResponse> getCargoHistory(@Body HistoryListSceneRequest req);

    /**
     * 货源历史
     * 推荐货源
     */
    @POST("/cargo-search-gateway/cargoes/pushHistoryList")
    Call<CargoesWithRecommendsResponse> getHistoryList(@Body HistoryListRequest request);
}
