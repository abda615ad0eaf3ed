/*
 * Declares the quoting endpoints as Retrofit POST calls: each request object is sent as the JSON
 * body, and each answer comes back as the given response type inside the network library's Call.
 * The paths have no leading slash, so Retrofit resolves them against the base URL's path.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote;

import com.lorvonix.lib.commonbusiness.merge.request.PageRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.consignor.choosedriver.model.ChooseDriverRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.consignor.choosedriver.model.ChooseDriverResponse;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.model.CollectDriverResponse;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.createquote.QuoteCreateUIRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.createquote.QuoteCreateUIResp;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.model.ModifyQuoteRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.model.ModifyQuoteResponse;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.model.QuoteRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit.ApplyRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit.ApplyResponse;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit.DepositPayUIRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit.DepositPayUIResp;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.model.CheckBeforeQuoteRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The back end's quoting requests.
 */
public interface QuoteRestApi {

    /**
     * Answers with a type nested in QuoteServiceImpl; the request carries only the cargo id.
     */
    @POST("quote/checkBeforeQuote")
    Call<QuoteServiceImpl.CheckQuoteResponse> checkBeforeQuote(@Body CheckBeforeQuoteRequest request);

    @POST("quote/createQuoteUIRender")
    Call<QuoteCreateUIResp> createQuoteUIRender(@Body QuoteCreateUIRequest request);

    @POST("quote/changeQuoteRender")
    Call<ModifyQuoteResponse> changeQuoteRender(@Body ModifyQuoteRequest request);

    /**
     * Submits a quote and answers with only the common response fields.
     */
    @POST("quote/quote")
    Call<BaseResponse> quote(@Body QuoteRequest request);

    /**
     * Mind the units: this answer's oil card cap is in yuan, while the quote and quote change
     * pages give their prices in fen.
     */
    @POST("quote/chooseQuoteUserRender")
    Call<ChooseDriverResponse> chooseQuoteUserRender(@Body ChooseDriverRequest request);

    /**
     * Takes a generic page request rather than a quote-specific one.
     */
    @POST("quote/queryDriversForCollector")
    Call<CollectDriverResponse> queryDriversForCollector(@Body PageRequest request);

    @POST("quote/deposit/payDepositUIRender")
    Call<DepositPayUIResp> payDepositUIRender(@Body DepositPayUIRequest request);

    /**
     * Sends ApplyRequest's business code, request source and apply type; the answer's order id
     * identifies the deposit order.
     */
    @POST("quote/deposit/apply")
    Call<ApplyResponse> apply(@Body ApplyRequest request);
}
