/*
 * Retrofit interface of the deposit flow's POST calls: placing an order without payment, the
 * prompts after a deposit is paid, and two red packet queries. Each method returns a Call typed
 * with its response bean, and the request bean is sent as the JSON body.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest;

import com.lorvonix.biz.order.impl.driver.payEarnest.model.GetRedBagDataRespNew;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.GetRedBagRequestNew;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.GetShareRedBagDataResp;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.GetShareRedBagRequest;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PayResultTipsResponse;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PlaceOrderNoPayRequest;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PlaceOrderNoPayResponse;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.QueryPopTipsRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayEarnestService {

    /**
     * Sends the cargo and the amounts; the response carries an order id and a jump URL.
     */
    @POST("/ymm-cargoorder-app/order/placeOrderNoPay")
    Call<PlaceOrderNoPayResponse> placeOrderNoPay(@Body PlaceOrderNoPayRequest request);

    /**
     * Its response says whether to ask for location or for real-name verification.
     */
    @POST("/ymm-cargoorder-app/deposit/queryPopTipsAfterDepositPaySuccess")
    Call<PayResultTipsResponse> queryPopTipsAfterDepositPaySuccess(@Body QueryPopTipsRequest request);

    /**
     * Red packet data for sharing, under the activity service's path.
     */
    @POST("/ymm-activity-app/redPacket/share")
    Call<GetShareRedBagDataResp> getShareRedBagData(@Body GetShareRedBagRequest request);

    /**
     * Red packet data shown for an order detail.
     */
    @POST("/ymm-activity-app/redPacket/orderDetail")
    Call<GetRedBagDataRespNew> getRedBagDataNew(@Body GetRedBagRequestNew request);
}
