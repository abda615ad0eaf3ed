/*
 * Sends the order id as a POST body to the refund-deposit detail endpoint and hands the parsed
 * response or the error to the caller's TradeBizCallback. Retrofit-style annotations on the nested
 * service interface define the request, and ServiceManager provides the implementation.
 */
package com.lorvonix.biz.order.impl.consignor.refunddepsite;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class RefundDepsiteModel {
    public static void getRefundDepsiteDataResp(Context context, long orderId, TradeBizCallback
            callBack) {
        AppMethodBeat.i(205059);
        RefundDepositeRequest request = new RefundDepositeRequest();
        request.orderId = orderId;
        // enqueue runs the call asynchronously, so results reach callBack only through the
        // anonymous YmmBizCallback, after this method has returned.
        ServiceManager.getService(RefundDepsiteService
                .class).requestRefundDepositData(request).enqueue(context, new YmmBizCallback<RefundDepositResponse>
                (context) {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
            }

            @Override
            public void onBizSuccess(RefundDepositResponse data) {
                callBack.onBizSuccess(data);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // The base handling runs first so its default error behaviour is kept, and only
                // then is the error passed on to the caller.
                super.onError(call, error);
                callBack.onError(error);
            }
        });
        AppMethodBeat.o(205059);
    }

    /**
     * ServiceManager.getService builds the implementation from these annotations: one POST whose
     * JSON body is the request bean.
     */
    public interface RefundDepsiteService {
        @POST("/trade-reverse-app/order/launchRefundDepositDetail")
        Call<RefundDepositResponse> requestRefundDepositData(@Body RefundDepositeRequest bean);

    }

}
