/*
 * Retrofit interface that posts the driver's expected price for a platform buy-out cargo as a
 * PlatformBuyoutAddPriceReq body. The reply comes back as PlatformBuyoutAddPriceResp.
 */
package com.lorvonix.biz.cargo.impl.common.service;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.req.PlatformBuyoutAddPriceReq;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.PlatformBuyoutAddPriceResp;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The driver's expected price for a platform buy-out cargo.
 */
public interface PlatfromBuyoutAddPriceService {
    @POST("/cargo-command-app/platformBuyout/expectPrice")
    Call<PlatformBuyoutAddPriceResp> submitExpacePrice(@Body PlatformBuyoutAddPriceReq request);
}
