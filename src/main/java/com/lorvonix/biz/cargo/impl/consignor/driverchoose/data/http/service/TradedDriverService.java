/*
 * Retrofit interface for the assign endpoints of the shipper's driver-choice page. Each method
 * posts its request object as the body and returns a Call that the caller must enqueue or execute.
 * TradedDriverResp extends the pager's ListBaseResponse, and every other response here extends
 * BaseResponse. All paths share the /trade-checkout-app/assign prefix.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.service;

import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.AssignDriverCommonRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.CalledDriverRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.GuideAssignDriverRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.PushCommitCargoRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.QuickSearchRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.TradedDriverRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.UploadWechatEventRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.AssignDriverCommonResponse;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.CalledDriverResp;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.GuideAssignDriverResponse;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.QuickSearchResponse;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.TradedDriverResp;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoints of the shipper's driver-choice page.
 */
public interface TradedDriverService {
    /**
     * Cursor-paged: the offset and isAll from one response go into the next request.
     */
    @POST("/trade-checkout-app/assign/calledDrivers")
    Call<CalledDriverResp> getCalledDrivers(@Body CalledDriverRequest request);

    /**
     * The result is consumed by PtrPagerFragment through getListData.
     */
    @POST("/trade-checkout-app/assign/tradedDrivers")
    Call<TradedDriverResp> getTradedDrivers(@Body TradedDriverRequest request);

    /**
     * One request returns the whole candidate set, so typing in the search box needs no further
     * calls.
     */
    @POST("/trade-checkout-app/assign/quickSearch")
    Call<QuickSearchResponse> quickSearch(@Body QuickSearchRequest request);

    /**
     * telephone is sent as a long. A number that DriverSearchItem keeps only in longTelephone
     * cannot be expressed in this request.
     */
    @POST("/trade-checkout-app/assign/guideAssignDriver")
    Call<GuideAssignDriverResponse> guideAssignDriver(@Body GuideAssignDriverRequest request);

    /**
     * The reply has nothing beyond BaseResponse's status.
     */
    @POST("/trade-checkout-app/assign/uploadWechatAssignEvent")
    Call<BaseResponse> uploadWechatAssignEvent(@Body UploadWechatEventRequest request);

    /**
     * Only status comes back; commitType must be non-zero.
     */
    @POST("/trade-checkout-app/assign/pushCommitCargo")
    Call<BaseResponse> pushCommitCargo(@Body PushCommitCargoRequest request);

    /**
     * Keyed by cargoId and entryType from AssignDriverCommonRequest.
     */
    @POST("/trade-checkout-app/assign/pageCommonInfo")
    Call<AssignDriverCommonResponse> driverAssignPageCommonInfo(@Body AssignDriverCommonRequest request);
}
