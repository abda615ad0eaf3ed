package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lorvonix.biz.order.impl.common.utils.JumpPageUtils;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelService;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OverDueOrderRequest;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OverDueOrderResp;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * 运单即将过期弹窗
 */
public class OverDueOrderDialogDataCallback extends MBDialogBizDataCallback {

    public static final String TAG = OverDueOrderDialogDataCallback.class.getSimpleName();

    public static final String KEY_PATH = "/trade-popup-app/popup/buttonclickpop";

    public OverDueOrderDialogDataCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String data) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + data);
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(data)) {
            return;
        }
        if (KEY_PATH.equals(protocolKey)) {
            OverDueOrderResp resp = JsonUtil.fromJson(data, OverDueOrderResp.class);
            orderCancelDialog(resp, true);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        // There is no login check here; overDueDialog performs it.
        Ymmlog.i(TAG, "onFailed status begin overDueDialog request" + requestCode);
        overDueDialog();
    }

    public void overDueDialog() {
        // When logged out, no request is made.
        if (!isLogin()) {
            return;
        }
        // Any exception while getting the service or enqueuing is swallowed silently.
        try {
            OrderCancelService service = ServiceManager.getService(OrderCancelService.class);
            OverDueOrderRequest request = new OverDueOrderRequest();
            service.getOverDueResp(request).enqueue(mContext, new YmmBizCallback<OverDueOrderResp>(mContext) {
                @Override
                public void onBizSuccess(OverDueOrderResp orderCancelDataResp) {
                    // Passes false, so the fetched path never closes the dialog.
                    orderCancelDialog(orderCancelDataResp, false);
                }

                @Override
                public void onError(Call<OverDueOrderResp> call, ErrorInfo error) {
                    if (null != error) {
                        Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void orderCancelDialog(OverDueOrderResp resp, boolean clickClose) {
        // Only a non-null response and non-null data are required; the base isSuccess check is not
        // applied here.
        if (LifecycleUtils.isActive(mContext) && resp != null && null != resp.data) {
            try {
                Gson gson = new Gson();
                Uri.Builder builder = Uri.parse("ymm://rn.global-business/bizpop?theme=2&pagetype=overDueOrderDialog").buildUpon();
                // appendQueryParameter percent-encodes the JSON, giving a query such as
                // theme=2&pagetype=overDueOrderDialog&response=<encoded JSON>.
                String url = builder.appendQueryParameter("response", gson.toJson(resp)).build().toString();
                JumpPageUtils.jumpUrl(mActivity, url);
            } catch (Exception e) {
                Ymmlog.e(TAG, Log.getStackTraceString(e));
                if (clickClose) {
                    closeDialog();
                }
            }
            // After an attempt, the return skips the close below; the dialog closes only if the
            // jump threw and clickClose is true.
            return;
        }
        // When a guard fails, the dialog is closed only on the pushed path.
        if (clickClose) {
            closeDialog();
        }

    }
}
