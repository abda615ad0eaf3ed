/*
 * Declares two POST calls: one sends a CancelDeductRequest and gets a ListPageResponse of
 * CommonOrderInfo, whose hasMore tells if another page follows; the other sends an
 * AgreeCancelRequest and gets an AgreeCancelResponse.
 */
package com.lorvonix.biz.order.impl.common.deduct.service;

import com.lorvonix.biz.order.impl.common.commonModel.ListPageResponse;
import com.lorvonix.biz.order.impl.common.deduct.model.AgreeCancelResponse;
import com.lorvonix.biz.order.impl.common.deduct.model.CommonOrderInfo;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CargoCancelDeductService {

    @POST("/trade-reverse-app/requisition/cancelDeductOrderList")
    Call<ListPageResponse<CommonOrderInfo>> getOrderListResp(@Body CancelDeductRequest request);

    @POST("/trade-reverse-app/requisition/agreeCancel")
    Call<AgreeCancelResponse> getAgreeCancelResp(@Body AgreeCancelRequest request);
}
