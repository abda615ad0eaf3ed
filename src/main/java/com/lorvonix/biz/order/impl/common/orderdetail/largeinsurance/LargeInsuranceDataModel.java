/*
 * Fetches the large-insurance data for one order over the network and passes a successful result
 * to the caller's callback. The static method builds a request from the order id and gets the
 * service proxy from ServiceManager. It then enqueues the POST call asynchronously, so it returns
 * before any result arrives and the callback runs later.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.largeinsurance;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class LargeInsuranceDataModel {
    public static void getLargeInsuranceDataResp(Context context, String orderId, TradeBizCallback<LargeInsuranceDataResp> callBack) {
        AppMethodBeat.i(201976);
        // Only onBizSuccess is overridden, so callBack hears only about successful responses;
        // every other outcome is left to YmmBizCallback's own handling.
        ServiceManager.getService(LargeInsuranceDataService.class).getLargeInsuranceData(new LargeInsuranceDataRequest(orderId)).enqueue(context, new YmmBizCallback<LargeInsuranceDataResp>(context) {
            @Override
            public void onBizSuccess(LargeInsuranceDataResp largeInsuranceDataResp) {
                AppMethodBeat.i(201974);
                callBack.onBizSuccess(largeInsuranceDataResp);
                AppMethodBeat.o(201974);
            }
        });
        AppMethodBeat.o(201976);
    }

    /**
     * The Retrofit annotations map the call to a POST on this path, with the request object sent
     * as the body.
     */
    public interface LargeInsuranceDataService {
        @POST("/trade-om-app/order/querylargeinsurance")
        Call<LargeInsuranceDataResp> getLargeInsuranceData(@Body LargeInsuranceDataRequest largeInsuranceDataRequest);
    }
}
