/*
 * Shows the dialog for completed cancellations and no-goods or return requests. It reuses
 * OrderCancelDataResp and OrderCancelDialogActivity but tags the data with a request type. A
 * pushed KEY_PATH payload is treated as type 2 and may close the inherited dialog. After a failed
 * push, a logged-in user triggers two independent queries, types 3 and 2, through
 * OrderCancelService. Each reply reaches the three-argument orderCancelDialog, which writes the
 * type into resp.data.requestType before building the intent.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDataResp;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDialogActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelService;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelSuccessRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * 运单取消成功、无货/退货类型弹窗
 */
public class OrderCancelSuccessDialogDataCallback extends MBDialogBizDataCallback {

    public static final String TAG = OrderCancelSuccessDialogDataCallback.class.getSimpleName();

    public static final String KEY_PATH = "/trade-reverse-app/requisition/queryOrderOperationRequisition";

    public OrderCancelSuccessDialogDataCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String data) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + data);
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(data)) {
            return;
        }
        if (KEY_PATH.equals(protocolKey)) {
            OrderCancelDataResp resp = JsonUtil.fromJson(data, OrderCancelDataResp.class);
            // Pushed payloads are always tagged type 2, and clickClose true lets failures close
            // the dialog.
            orderCancelDialog(resp, true, 2);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        if (!isLogin()) {
            return;
        }
        // query both popup request types separately
        orderCancelDialog(3);
        // Both calls are asynchronous, so their replies can arrive in either order, and each may
        // launch its own dialog activity.
        orderCancelDialog(2);
    }

    public void orderCancelDialog(int type) {
        OrderCancelService service = ServiceManager.getService(OrderCancelService.class);
        // The type goes into the request body, and the captured type is reused in onBizSuccess.
        // Each reply is therefore tagged with the type it was queried for; for example, the type-3
        // query yields requestType 3.
        OrderCancelSuccessRequest request = new OrderCancelSuccessRequest(type);
        service.getOrderCancelSuccessData(request).enqueue(mContext, new YmmBizCallback<OrderCancelDataResp>(mContext) {
            @Override
            public void onBizSuccess(OrderCancelDataResp orderCancelDataResp) {
                orderCancelDialog(orderCancelDataResp, false, type);
            }

            @Override
            public void onError(Call<OrderCancelDataResp> call, ErrorInfo error) {
                if (null != error) {
                    Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                }
            }
        });
    }

    public void orderCancelDialog(OrderCancelDataResp resp, boolean clickClose, int type) {
        if (LifecycleUtils.isActive(mContext) && isSuccess(resp) && null != resp.data) {
            try {
                // The type must be stamped before buildIntent so it travels with the data into the
                // activity.
                resp.data.requestType = type;
                Intent intent = OrderCancelDialogActivity.buildIntent(mContext, OrderCancelDialogActivity.class, resp.data);
                if (null != intent) {
                    intent = OrderIntentAdapter.replacePackage(intent);
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                Ymmlog.e(TAG, Log.getStackTraceString(e));
                // Only the pushed path closes the dialog on failure.
                if (clickClose) {
                    closeDialog();
                }
            }
        } else if (clickClose) {
            closeDialog();
        }
    }
}
