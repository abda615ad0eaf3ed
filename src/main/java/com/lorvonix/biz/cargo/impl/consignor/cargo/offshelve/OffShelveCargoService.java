/*
 * Declares the two POST endpoints behind the presenter: one fetches a page of expired cargo using
 * the request's cursor, the other marks cargo as collected. The presenter gets an implementation
 * through ServiceManager and enqueues each returned Call with its own callback.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve;

import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.CollectReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.OffShelveCargoRequest;
import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.OffShelveCargoResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OffShelveCargoService {

    /**
     * 请求货源数据
     */
    @POST("/ymm-cargo-app/history/expire")
    Call<OffShelveCargoResponse> fetchOffShelveCargoList(@Body OffShelveCargoRequest request);

    /**
     * 收藏超时货源
     */
    @POST("/ymm-cargo-app/cargoes/collectCommonCargo")
    Call<JsonResult> collectCargo(@Body CollectReq request);
}
