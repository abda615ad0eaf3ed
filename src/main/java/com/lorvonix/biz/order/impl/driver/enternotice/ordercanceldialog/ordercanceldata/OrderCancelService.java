package com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the order cancel notices: pending cancel requests, the result of a cancel, answering
 * a request and overdue orders.
 */
public interface OrderCancelService {

    @POST("/trade-reverse-app/requisition/unprocessedRequisition")
    Call<OrderCancelDataResp> getOrderCancelData(@Body EmptyRequest request);

    @POST("/trade-reverse-app/requisition/queryOrderOperationRequisition")
    Call<OrderCancelDataResp> getOrderCancelSuccessData(@Body OrderCancelSuccessRequest request);

    @POST("/trade-reverse-app/requisition/handle")
    Call<AgreeCancelResponse> getAgreeCancelResp(@Body AgreeCancelRequest request);

    @POST("/trade-reverse-app/requisition/overDueOrder")
    Call<OverDueOrderResp> getOverDueResp(@Body OverDueOrderRequest request);
}
