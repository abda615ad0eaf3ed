/*
 * Retrofit interface with two paged POST calls, both taking the same PageRequest body: the quotes
 * still in progress and the quote history, each with its own response bean.
 */
package com.lorvonix.biz.order.impl.driver.quote;

import com.lorvonix.biz.order.impl.driver.model.net.response.QuoteHistoryResponse;
import com.lorvonix.biz.order.impl.driver.model.net.response.QuotingRecordResponse;
import com.lorvonix.lib.commonbusiness.merge.request.PageRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuoteHistoryService {

    @POST("/ymm-bargain-app/quote/quotingList")
    Call<QuotingRecordResponse> getQuotingList(@Body PageRequest request);

    @POST("/ymm-bargain-app/quote/history")
    Call<QuoteHistoryResponse> getQuoteHistory(@Body PageRequest request);
}
