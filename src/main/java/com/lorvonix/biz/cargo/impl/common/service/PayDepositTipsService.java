/*
 * Retrofit interface that posts an empty request body. The reply, PayDepositTipsResponse, says
 * whether to show the reminder and gives its title and content.
 */
package com.lorvonix.biz.cargo.impl.common.service;

import com.lorvonix.biz.cargo.impl.common.response.PayDepositTipsResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The deposit reminder after a call.
 */
public interface PayDepositTipsService {
    @POST("/trade-manhattan-web/call/payDepositTips")
    Call<PayDepositTipsResponse> getPayDepositTips(@Body EmptyRequest request);
}
