/*
 * Fetches a driver's current position for an order from a server endpoint: the static method wraps
 * the order id in a request, posts it through a service obtained from ServiceManager, and delivers
 * the parsed response asynchronously to the caller's callback.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.speciallinetransportinfo;

import android.content.Context;

import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SpecialLineTransportInfoModel {

    public interface SpecialLineTransportInfoService {
        @POST("/trade-om-app/order/query/driver/now/position")
        Call<SpecialLineTransportInfoDataResp> getSpecialLineTransportInfoData(
                @Body SpecialLineTransportInfoDataRequest request);
    }

    /**
     * Returns as soon as the call is enqueued; callBack is invoked later, and only on business
     * success, so callers get no failure signal through it.
     */
    public static void getSpecialLineTransportDataResp(Context context, long orderId, TradeBizCallback<SpecialLineTransportInfoDataResp> callBack) {
        SpecialLineTransportInfoService service = ServiceManager.getService(SpecialLineTransportInfoService.class);
        SpecialLineTransportInfoDataRequest request = new SpecialLineTransportInfoDataRequest(orderId);
        service.getSpecialLineTransportInfoData(request).enqueue(context, new YmmBizCallback<SpecialLineTransportInfoDataResp>(context) {
            @Override
            public void onBizSuccess(SpecialLineTransportInfoDataResp response) {
                callBack.onBizSuccess(response);
            }
        });
    }
}
