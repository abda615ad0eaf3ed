/*
 * Declares one POST endpoint that sends an empty body to fetch the unpaid order reminder and maps
 * the reply straight into PayFreightModel.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.payfreight;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayFreightService {

    @POST("/ymm-cargoorder-app/order/getOrderUnpaidRemind")
    Call<PayFreightModel> getFreightPayInfo(@Body EmptyRequest request);
}
