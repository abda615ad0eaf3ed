/*
 * Sends a fire-and-forget record of a dial to the driver of an order-list item. It checks the
 * inputs, builds a RecordDialLogReq from the item and its driver info, and enqueues it through
 * OrderService. The callback ignores both success and failure.
 */
package com.lorvonix.biz.order.impl.driver;

import android.content.Context;

import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.driver.request.OrderService;
import com.lorvonix.biz.order.impl.driver.request.RecordDialLogReq;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;

public class OrderPresenter {
    private static final String TAG = "OrderPresenter";

    public void requestRecordDiaLog(final Context context, final OrderListItem orderListItem) {
        if (context == null || orderListItem == null || orderListItem.driverInfo == null) {
            return;
        }
        int clientTradeType = orderListItem.clientTradeType;
        Ymmlog.i(TAG, "requestRecordDiaLog" + clientTradeType);
        // Only items with clientTradeType 14 are reported. Any other value is logged above and
        // then dropped.
        if (clientTradeType != 14) {
            return;
        }
        final RecordDialLogReq recordDialLogReq = new RecordDialLogReq();
        recordDialLogReq.cargoId = orderListItem.getCargoId();
        recordDialLogReq.orderId = orderListItem.orderId;
        // answerType is fixed at 2. dialTime below is the device clock in epoch milliseconds at
        // the moment the request is built.
        recordDialLogReq.answerType = 2;
        recordDialLogReq.answerTel = orderListItem.driverInfo.phone;
        recordDialLogReq.dialTime = System.currentTimeMillis();
        recordDialLogReq.answerUid = orderListItem.driverInfo.getUserId();
        ServiceManager.getService(OrderService.class)
                .recordDialLog(recordDialLogReq)
                .enqueue(context, new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // 忽略结果
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // 忽略异常
                    }
                });
    }
}
