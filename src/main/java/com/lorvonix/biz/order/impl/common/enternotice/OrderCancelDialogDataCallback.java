/*
 * Shows the cancellation-request dialog. A payload pushed for KEY_PATH is parsed in onSuccess;
 * after a failed push for a logged-in user, the no-argument orderCancelDialog fetches the same
 * data through OrderCancelService. Both feed the two-argument orderCancelDialog, which launches
 * OrderCancelDialogActivity with resp.data when the host is active and the response succeeded.
 * clickClose is true only on the pushed path, so only that path closes the inherited dialog when
 * nothing is shown or the launch throws.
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
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * 运单取消弹窗
 */
public class OrderCancelDialogDataCallback extends MBDialogBizDataCallback {

    public static final String TAG = OrderCancelDialogDataCallback.class.getSimpleName();

    public static final String KEY_PATH = "/trade-reverse-app/requisition/unprocessedRequisition";

    public OrderCancelDialogDataCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String data) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + data);
        // An empty key or payload returns early and leaves the dialog untouched.
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(data)) {
            return;
        }
        if (KEY_PATH.equals(protocolKey)) {
            OrderCancelDataResp resp = JsonUtil.fromJson(data, OrderCancelDataResp.class);
            orderCancelDialog(resp, true);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        if (!isLogin()) {
            return;
        }
        // Falls back to a direct request.
        orderCancelDialog();
    }

    public void orderCancelDialog() {
        OrderCancelService service = ServiceManager.getService(OrderCancelService.class);
        EmptyRequest request = new EmptyRequest();
        // The callback is bound to mContext, and errors are only logged; nothing is closed on this
        // path.
        service.getOrderCancelData(request).enqueue(mContext, new YmmBizCallback<OrderCancelDataResp>(mContext) {
            @Override
            public void onBizSuccess(OrderCancelDataResp orderCancelDataResp) {
                // Passes false because this fetch was not started from a pushed dialog, so there
                // is nothing to close.
                orderCancelDialog(orderCancelDataResp, false);
            }

            @Override
            public void onError(Call<OrderCancelDataResp> call, ErrorInfo error) {
                if (null != error) {
                    Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                }
            }
        });
    }

    public void orderCancelDialog(OrderCancelDataResp resp, boolean clickClose) {
        // Requires an active host, a successful response and non-null data.
        if (LifecycleUtils.isActive(mContext) && isSuccess(resp) && null != resp.data) {
            try {
                Intent intent = OrderCancelDialogActivity.buildIntent(mContext, OrderCancelDialogActivity.class, resp.data);
                if (null != intent) {
                    // The intent goes through OrderIntentAdapter.replacePackage, and the returned
                    // intent is the one started.
                    intent = OrderIntentAdapter.replacePackage(intent);
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                // On a launch failure the stack trace is logged, and the dialog is closed only on
                // the pushed path.
                Ymmlog.e(TAG, Log.getStackTraceString(e));
                if (clickClose) {
                    closeDialog();
                }
            }
        } else if (clickClose) {
            // When a guard fails, the dialog is closed only when the call came from onSuccess.
            closeDialog();
        }
    }
}
