/*
 * Declares the POST endpoints of the company receipt notices with Retrofit annotations. Each
 * method takes a Gson bean as its JSON body and returns a Call typed with its response model.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt;

import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the company receipt notices: the authentication tip, real-name info, discarding and
 * applying for cancellation.
 */
public interface CompanyReceiptService {

    /**
     * Posts the tip flag; the reply wraps CompanyReceiptInfo in a DataBaseResponse.
     */
    @POST("/trade-company-app/m/tail/authentication/getauthboxtip")
    Call<DataBaseResponse<CompanyReceiptInfo>> getAuthBoxTip(@Body CompanyAuthTipRequest request);

    /**
     * Sends an EmptyRequest body, so no caller input goes with it; the reply wraps
     * CompanyRealNameInfo.
     */
    @POST("/trade-company-app/m/tail/authentication/getAuthRealName")
    Call<DataBaseResponse<CompanyRealNameInfo>> getAuthRealName(@Body EmptyRequest request);

    /**
     * Answered with a plain BaseResponse, unlike the two data-wrapped calls above.
     */
    @POST("/trade-company-app/m/tail/authentication/discard")
    Call<BaseResponse> discard(@Body CompanyDiscardRequest request);

    /**
     * Answered with CompanyLogoutInfo directly, not inside a DataBaseResponse wrapper.
     */
    @POST("/trade-company-app/m/tail/authentication/applyCancellation")
    Call<CompanyLogoutInfo> applyCancellation(@Body CompanyLogoutRequest request);
}
