/*
 * Shows the unpaid-freight reminder. Pushed KEY_PATH data, or data fetched from PayFreightService
 * after a failed push for a logged-in user, goes to payFreightDialog, which opens
 * PayFreightDialogActivity. Only the pushed path passes clickClose true, so only it closes the
 * inherited dialog when there is nothing to show or the launch throws.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.consignor.enternotice.payfreight.PayFreightDialogActivity;
import com.lorvonix.biz.order.impl.consignor.enternotice.payfreight.PayFreightModel;
import com.lorvonix.biz.order.impl.consignor.enternotice.payfreight.PayFreightService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * 待支付运费弹窗
 */
public class PayFreightDataCallback extends MBDialogBizDataCallback {

    public static final String TAG = PayFreightDataCallback.class.getSimpleName();

    public static final String KEY_PATH = "/ymm-cargoorder-app/order/getOrderUnpaidRemind";

    public PayFreightDataCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String data) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + data);
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(data)) {
            return;
        }
        if (KEY_PATH.equals(protocolKey)) {
            PayFreightModel resp = JsonUtil.fromJson(data, PayFreightModel.class);
            payFreightDialog(resp, true);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        if (!isLogin()) {
            return;
        }
        // Fetches directly with an empty request body.
        payFreightDialog();
    }

    public void payFreightDialog() {
        PayFreightService service = ServiceManager.getService(PayFreightService.class);
        EmptyRequest request = new EmptyRequest();
        service.getFreightPayInfo(request).enqueue(mContext, new YmmBizCallback<PayFreightModel>(mContext) {
            @Override
            public void onBizSuccess(PayFreightModel payFreightModel) {
                // Passes false because this fetch has no dialog to close.
                payFreightDialog(payFreightModel, false);
            }

            @Override
            public void onError(Call<PayFreightModel> call, ErrorInfo error) {
                if (null != error) {
                    Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                }
            }
        });
    }

    public void payFreightDialog(PayFreightModel model, boolean clickClose) {
        // Shows the dialog only when the host is active, the response succeeded, payButton is
        // present and pendingPayNum is non-zero. For example, a model with pendingPayNum 0 shows
        // nothing, and on the pushed path the dialog is closed.
        if (LifecycleUtils.isActive(mContext) && isSuccess(model) && null != model.payButton && 0 != model.pendingPayNum) {
            try {
                // The whole model is handed to the activity intent.
                Intent intent = PayFreightDialogActivity.buildIntent(mContext, model);
                intent = OrderIntentAdapter.replacePackage(intent);
                // NEW_TASK is added after the package replacement, so it is set on the intent that
                // is actually started.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (Exception e) {
                // Failures are logged, and the dialog is closed only when the call came from
                // onSuccess.
                Ymmlog.e(TAG, Log.getStackTraceString(e));
                if (clickClose) {
                    closeDialog();
                }
            }
        } else if (clickClose) {
            closeDialog();
        }
    }
}
