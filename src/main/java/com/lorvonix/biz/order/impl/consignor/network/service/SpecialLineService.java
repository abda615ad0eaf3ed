/*
 * Declares three POST endpoints. Two of them take an OrderIdRequest with a string id and one takes
 * a ProtocolOperaterRequest. paycash and auditProtocol answer with EmptyResponse, while
 * getExpenseList maps its reply into ExpenseListResponse.
 */
package com.lorvonix.biz.order.impl.consignor.network.service;

import com.lorvonix.biz.cargo.impl.mht.model.EmptyResponse;
import com.lorvonix.biz.order.impl.common.OrderIdRequest;
import com.lorvonix.biz.order.impl.consignor.network.request.ProtocolOperaterRequest;
import com.lorvonix.biz.order.impl.consignor.network.response.ExpenseListResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the special-line fee list.
 */
public interface SpecialLineService {

    /**
     * Takes the same request type as paycash, so one built request can serve both calls.
     */
    @POST("/trade-specialline-app/expense/list")
    Call<ExpenseListResponse> getExpenseList(@Body OrderIdRequest<String> request);

    @POST("/trade-specialline-app/expense/paycash")
    Call<EmptyResponse> paycash(@Body OrderIdRequest<String> request);

    @POST("/trade-specialline-app/protocol/audit")
    Call<EmptyResponse> auditProtocol(@Body ProtocolOperaterRequest request);
}
