/*
 * Fetches the status log of one order. It shows a progress dialog, posts the order ID through the
 * service interface below, and passes a successful response to the caller's TradeBizCallback. The
 * dialog closes once the call completes.
 */
package com.lorvonix.biz.order.impl.common.OrderStatusList;

import android.content.Context;

import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class OrderStatusListDataModel {


    /**
     * callBack must be non-null for a success to be delivered. Only the success path reaches it,
     * so a caller waiting on it hears nothing when the request fails.
     */
    public static void getOrderStatusListResp(Context context, long orderId, TradeBizCallback callBack) {

        final YmmProgressDialog loading = new YmmProgressDialog(context);
        loading.show();

        ServiceManager.getService(OrderStatusListDataService.class)
                .getOrderStatusListData(new OrderStatusDataRequest(orderId))
                .enqueue(context,new YmmBizCallback<OrderStatusListDataResp>(context){

                    @Override
                    public void onBizSuccess(OrderStatusListDataResp orderStatusListDataResp) {
                        callBack.onBizSuccess(orderStatusListDataResp);
                    }

                    @Override
                    public void onComplete(com.lorvonix.lib.network.core.Call call) {
                        super.onComplete(call);
                        loading.dismiss();
                    }
                });
    }
    public interface OrderStatusListDataService {

        @POST("/trade-om-app/order/orderDetailLog")
        Call<OrderStatusListDataResp> getOrderStatusListData(@Body OrderStatusDataRequest orderStatusDataRequest);
    }
}
