/*
 * Fetches pages of quote records from QuoteHistoryService, which it gets from ServiceManager on
 * each call. Every request is a new PageRequest with caller-given before/after values and a page
 * size of 10. The two sync methods block on execute and return the response body or null. The
 * async method enqueues the call and reports through ResultCallBack.onBizSuccess in all cases,
 * passing null for failures. The class holds no fields, so calls share no state.
 */
package com.lorvonix.biz.order.impl.driver.quote;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.driver.model.net.response.QuoteHistoryResponse;
import com.lorvonix.biz.order.impl.driver.model.net.response.QuotingRecordResponse;
import com.lorvonix.lib.commonbusiness.merge.request.PageRequest;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

import java.io.IOException;

public class QuoteRepository {

    /**
     * Blocks the caller until execute returns. It yields null on an IOException or an empty body,
     * so callers cannot tell a network failure from no data.
     */
    public QuotingRecordResponse getQuoteListSync(long before, long after) {
        AppMethodBeat.i(206336);
        final PageRequest request = new PageRequest();
        request.before = before;
        request.after = after;
        // The page size is fixed at 10 in all three methods.
        request.count = 10;
        Response<QuotingRecordResponse> response = null;
        try {
            response = ServiceManager.getService(QuoteHistoryService.class)
                    .getQuotingList(request)
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Unlike the async path, this does not check isSuccessful, so any non-null body is
        // returned whatever the HTTP status.
        if (response != null && response.body() != null) {
            QuotingRecordResponse body = response.body();
            AppMethodBeat.o(206336);
            return body;
        }
        AppMethodBeat.o(206336);
        return null;
    }

    /**
     * Both the success and failure callbacks deliver through onBizSuccess, and a null callback is
     * allowed and just drops the result. Callers must null-check the value they receive.
     */
    public void getQuoteListASync(long before, long after, ResultCallBack<QuotingRecordResponse> callback) {
        AppMethodBeat.i(206337);
        final PageRequest request = new PageRequest();
        request.before = before;
        request.after = after;
        request.count = 10;
        ServiceManager.getService(QuoteHistoryService.class)
                .getQuotingList(request)
                .enqueue(new Callback<QuotingRecordResponse>() {
                    @Override
                    public void onResponse(Call<QuotingRecordResponse> call, Response<QuotingRecordResponse> result) {
                        AppMethodBeat.i(206334);
                        QuotingRecordResponse response = null;
                        // A null result or an unsuccessful response leaves response null, and that
                        // null is passed on.
                        if (result != null && result.isSuccessful()) {
                            response = result.body();
                        }
                        if (callback != null) {
                            callback.onBizSuccess(response);
                        }
                        AppMethodBeat.o(206334);
                    }

                    @Override
                    public void onFailure(Call<QuotingRecordResponse> call, Throwable t) {
                        AppMethodBeat.i(206335);
                        if (callback != null) {
                            // Failures come through onBizSuccess(null) rather than a separate
                            // error method, so they look the same as an unsuccessful response.
                            callback.onBizSuccess(null);
                        }
                        AppMethodBeat.o(206335);
                    }
                });
        AppMethodBeat.o(206337);
    }

    /**
     * Follows the same steps as getQuoteListSync against the history endpoint, including the null
     * result on an IOException or an empty body and no status check.
     */
    public QuoteHistoryResponse getQuoteHistorySync(long before, long after) {
        AppMethodBeat.i(206338);
        final PageRequest request = new PageRequest();
        request.before = before;
        request.after = after;
        request.count = 10;
        Response<QuoteHistoryResponse> response = null;
        try {
            response = ServiceManager.getService(QuoteHistoryService.class)
                    .getQuoteHistory(request)
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response != null && response.body() != null) {
            QuoteHistoryResponse body = response.body();
            AppMethodBeat.o(206338);
            return body;
        }
        AppMethodBeat.o(206338);
        return null;
    }

}
