/*
 * Shows the unpaid information-fee intercept popup. A response keyed to KEY_PATH is parsed into
 * ServiceFeeResp, and the schema it carries is routed to an activity. If the inherited dialog flow
 * fails for a logged-in user, checkProtocols fetches the same data directly from
 * ServiceFeeService. Unlike the sibling callbacks, showDialog closes first, before looking at the
 * data.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.order.impl.driver.enternotice.servicefee.ServiceFeeResp;
import com.lorvonix.biz.order.impl.driver.enternotice.servicefee.ServiceFeeService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

/**
 * 待支付信息费拦截弹窗
 */
public class ServiceFeeDataCallback extends MBDialogBizDataCallback {
    public static final String KEY_PATH = "/trade-om-app/order/driverUnPayCommissionPopup";
    public static final String TAG = ServiceFeeDataCallback.class.getSimpleName();

    public ServiceFeeDataCallback(Activity context) {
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
            ServiceFeeResp result = JsonUtil.fromJson(json, ServiceFeeResp.class);
            showDialog(result, true);
        }
    }

    @Override
    public void onFailed(int errorCode) {
        // A logged-out user gets no fallback request.
        if (!isLogin()) {
            return;
        }

        // Despite its name, this fetches the fee popup data, not protocols.
        checkProtocols();
    }

    /**
     * 获取待支付信息费弹窗数据
     */
    public void checkProtocols() {
        // Sends an EmptyRequest. A successful result goes to showDialog with closeDialog false,
        // and errors are only logged.
        ServiceManager.getService(ServiceFeeService.class)
                .driverUnPayCommissionPopup(new EmptyRequest())
                .enqueue(mContext, new YmmBizCallback<ServiceFeeResp>(mContext) {
                    @Override
                    public void onBizSuccess(ServiceFeeResp data) {
                        showDialog(data, false);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        if (error != null) {
                            Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                        }
                    }
                });
    }

    public void showDialog(ServiceFeeResp result, boolean closeDialog) {
        // Closing comes first, so on the inherited path the close happens whether or not a popup
        // is then shown.
        if (closeDialog) {
            closeDialog();
        }

        // Needs an active activity, a successful response and a non-empty serviceFeeDialogSchema.
        if (LifecycleUtils.isActive(mContext) && isSuccess(result)
                && !TextUtils.isEmpty(result.serviceFeeDialogSchema)) {
            try {
                // The schema is parsed as a Uri and resolved by Router. A null intent silently
                // shows nothing. FLAG_ACTIVITY_NEW_TASK is added before starting.
                Intent intent = Router.route(mContext, Uri.parse(result.serviceFeeDialogSchema));
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                // Any routing or start failure is printed; no close is needed because the close
                // already ran above.
                e.printStackTrace();
            }
        }
    }
}
