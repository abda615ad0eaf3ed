/*
 * Declares the standard list's POST calls for Retrofit. Three methods take the endpoint as a full
 * @Url argument at call time, such as the interrupt API that ClickStrategy passes to checkClick.
 * The other two use fixed paths starting with a slash, which Retrofit resolves from the base URL's
 * host root.
 */
package com.lorvonix.standard_list.api;

import com.lorvonix.standard_list.refresher.model.ListItemRefreshReq;
import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoDeleteRequest;
import com.lorvonix.biz.cargomatch.model.CloseAlertReq;
import com.lorvonix.standard_list.clickStrategy.model.ClickStrategyBean;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.mb.cargomatch.common.list.list.model.MBStandardRequest;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The back end's requests of the standard cargo list components; the list's own APIs are given as
 * paths.
 */
public interface CMComponentApi {

    @POST
    Call<MBCargoStandardResponse> getMcBffSearchHybrid(@Url String api, @Body MBStandardRequest request);

    @POST("/ymm-cargo-search-app/guide/closeAlert")
    Call<BaseResponse> closeAlert(@Body CloseAlertReq req);

    @POST("/ymm-cargo-search-app/event/report/cargo/delete")
    Call<BaseResponse> cargoDelete(@Body CargoDeleteRequest request);

    /**
     * The answer wraps the item's refreshed data in BizObjResponse, read through getData the way
     * ClickStrategy reads checkClick's answer.
     */
    @POST
    Call<BizObjResponse<ListItemRefreshResp>> requestListItemData(@Url String api, @Body ListItemRefreshReq request);

    @POST
    Call<BizObjResponse<ClickStrategyBean.CheckResult>> checkClick(@Url String api, @Body ClickStrategyBean bean);
}
