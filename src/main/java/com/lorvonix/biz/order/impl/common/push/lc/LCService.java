/*
 * Declares one Retrofit POST that sends an EmptyRequest as its body and reads the answer into a
 * NewOrderNotificationResp.
 */
package com.lorvonix.biz.order.impl.common.push.lc;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LCService {

    @POST("/trade-om-app/order/newOrderNotification")
    Call<NewOrderNotificationResp> getNewOrderNotification(@Body EmptyRequest request);
}
