/*
 * Shows the unfinished whole-vehicle direct-order popup. A response keyed to KEY_PATH is parsed
 * into DataBaseResponse<TotalCarDialogResp>, and TotalCarDialogActivity is started with its data.
 * If the inherited dialog flow fails for a logged-in user, the no-argument totalCarDialog fetches
 * the same data from TotalCarService. The two-argument overload gets closeDialog true only from
 * the inherited path. It closes only when the data is rejected or launching throws, not after a
 * successful start.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.driver.enternotice.totalcar.TotalCarDialogActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.totalcar.TotalCarDialogResp;
import com.lorvonix.biz.order.impl.driver.enternotice.totalcar.TotalCarService;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class TotalCarDialogDataCallback extends MBDialogBizDataCallback {
    /**
     * The key compared in onSuccess and passed to super.
     */
    public static final String KEY_PATH = "/trade-om-app/order/driverUnFinishDirectOrderPopup";
    public static final String TAG = TotalCarDialogDataCallback.class.getSimpleName();

    public TotalCarDialogDataCallback(Activity context) {
        super(context, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String json) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + json);
        // An empty key or body returns without closing.
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(json)) {
            return;
        }

        if (KEY_PATH.equals(protocolKey)) {
            DataBaseResponse<TotalCarDialogResp> result = JsonUtil.fromJson(json, new TypeToken<DataBaseResponse<TotalCarDialogResp>>() {
            }.getType());
            totalCarDialog(result, true);
        }
    }

    @Override
    public void onFailed(int errorCode) {
        // A logged-out user gets no fallback request.
        if (!isLogin()) {
            return;
        }

        // Falls back to a direct request whose result is shown without closing.
        totalCarDialog();
    }

    /**
     * 获取未完成整车订单弹窗数据
     */
    public void totalCarDialog() {
        // Sends an EmptyRequest. On success the typed response goes to the overload with false;
        // errors are only logged.
        ServiceManager.getService(TotalCarService.class)
                .getDriverUnfinishOrderPopup(new EmptyRequest())
                .enqueue(mContext, new YmmBizCallback<DataBaseResponse<TotalCarDialogResp>>(mContext) {

                    @Override
                    public void onBizSuccess(DataBaseResponse<TotalCarDialogResp> data) {
                        totalCarDialog(data, false);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        if (error != null) {
                            Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                        }
                    }
                });
    }

    public void totalCarDialog(DataBaseResponse<TotalCarDialogResp> result, boolean closeDialog) {
        // Requires an active activity, a successful response and non-null data; otherwise it
        // closes only when closeDialog is true.
        if (LifecycleUtils.isActive(mContext) && isSuccess(result) && result.data != null) {
            try {
                // If buildIntent returns null, nothing is started and nothing is closed.
                Intent intent = TotalCarDialogActivity.buildIntent(mContext, TotalCarDialogActivity.class, result.data);
                if (intent != null) {
                    // The adapted intent from replacePackage replaces the built one, and that
                    // adapted intent is what gets started.
                    intent = OrderIntentAdapter.replacePackage(intent);
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                // A failure while building or starting is logged, and closes only on the inherited
                // path.
                Ymmlog.e(TAG, Log.getStackTraceString(e));
                if (closeDialog) {
                    closeDialog();
                }
            }
        } else {
            if (closeDialog) {
                closeDialog();
            }
        }
    }
}
