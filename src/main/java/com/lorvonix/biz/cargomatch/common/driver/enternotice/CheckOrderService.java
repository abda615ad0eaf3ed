/*
 * Retrofit endpoint that posts an empty request and parses the reply into a CarriageNoticeModel
 * holding the new-order hint.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CheckOrderService {
    @POST("/ymm-cargoorder-app/order/neworderhint")
    Call<CarriageNoticeModel> getNewOrderHint(@Body EmptyRequest  request);
}
