/*
 * Retrofit interface that posts a string-to-string map as the body to two routing endpoints,
 * returning an order detail route and an express receipt route.
 */
package com.lorvonix.biz.order.impl.common.transferrouter;

import java.util.Map;

import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TradeTransferLoadingService {

    @POST("/trade-om-app/route/orderDetailRoute")
    Call<OrderDetailRouteResponse> orderDetailRoute(@Body Map<String, String> params);

    @POST("/trade-om-app/route/expressReceiptRoute")
    Call<ExpressReceiptRouteResponse> expressReceiptRoute(@Body Map<String, String> params);
}
