/*
 * Queries the payment status of an order. getPayResult puts the order id into a form map under the
 * key orderNo, sends it through PayService.queryPayStatus, and relays either outcome to an
 * optional ResultCallBack. The PayService proxy is fetched once in the constructor, and every
 * query made through the same repository instance reuses it.
 */
package com.lorvonix.biz.order.impl.common.repository.payresult;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;
import com.lorvonix.biz.order.impl.pay.PayService;
import com.lorvonix.biz.order.impl.pay.model.UnionPayResult;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 获取支付结果的仓库
 */
public class PayResultRepository implements IPayResultSource{
    private PayService payService;
    private static final String KEY_ORDER_ID = "orderNo";

    public PayResultRepository() {
        AppMethodBeat.i(202579);
        payService = ServiceManager.getService(PayService.class);
        AppMethodBeat.o(202579);
    }

    @Override
    public void getPayResult(Context context,String orderId, ResultCallBack<UnionPayResult> callBack) {
        AppMethodBeat.i(202580);
        Map<String, String> stringMap = new LinkedHashMap<>();
        stringMap.put(KEY_ORDER_ID, orderId);
        Call<UnionPayResult> payStatus = payService.queryPayStatus(stringMap);
        // The request is asynchronous, so the method returns before either handler runs. A null
        // callBack means the result is dropped.
        payStatus.enqueue(context, new YmmSilentCallback<UnionPayResult>() {
            @Override
            public void onBizSuccess(UnionPayResult payResult) {
                AppMethodBeat.i(202576);
                if(callBack != null) {
                    callBack.onBizSuccess(payResult);
                }
                AppMethodBeat.o(202576);
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                AppMethodBeat.i(202577);
                // The base error handling runs first, and then the failed call and its error are
                // forwarded to the caller.
                super.onError(call, errorInfo);
                if (callBack != null) {
                    callBack.onError(call, errorInfo);
                }
                AppMethodBeat.o(202577);
            }
        });
        AppMethodBeat.o(202580);
    }
}
