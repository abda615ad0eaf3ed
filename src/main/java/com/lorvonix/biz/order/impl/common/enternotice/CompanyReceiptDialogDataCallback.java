/*
 * Shows the company receipt dual-filing reminder by starting CompanyReceiptPushDialog as an
 * activity. onSuccess parses a reply for the auth-box-tip key and passes it to the two-argument
 * toCompanyReceiptPushDialog with fromLaunch true. When the launch request fails and isLogin is
 * true, the no-argument overload fetches the tip again through CompanyReceiptService. It then
 * feeds that result into the same method with fromLaunch false. Only the fromLaunch path calls
 * closeDialog when nothing is shown.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyAuthTipRequest;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptInfo;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptPushDialog;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptService;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;

/**
 * 企业回单：双报备提醒
 */
public class CompanyReceiptDialogDataCallback extends MBDialogBizDataCallback {

    public static final String TAG = CompanyReceiptDialogDataCallback.class.getSimpleName();
    public static final String KEY_PATH = "/trade-company-app/m/tail/authentication/getauthboxtip";

    public CompanyReceiptDialogDataCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String json) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + json);
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(json)) {
            return;
        }
        if (KEY_PATH.equals(protocolKey)) {
            DataBaseResponse<CompanyReceiptInfo> response = JsonUtil.fromJson(json,
                    new TypeToken<DataBaseResponse<CompanyReceiptInfo>>() {
                    }.getType());
            toCompanyReceiptPushDialog(response, true);
        }
    }

    @Override
    public void onFailed(int code) {
        // When isLogin is false nothing else happens: there is no retry and no closeDialog call.
        if (!isLogin()) {
            return;
        }
        toCompanyReceiptPushDialog();
    }

    public void toCompanyReceiptPushDialog() {
        // The request carries the current CompanyReceiptPushDialog.isNotTipSelected flag, so the
        // server sees that choice when deciding on the tip.
        boolean notTipSelected = CompanyReceiptPushDialog.isNotTipSelected();
        ServiceManager.getService(CompanyReceiptService.class)
                .getAuthBoxTip(new CompanyAuthTipRequest(notTipSelected))
                .enqueue(mContext, new YmmBizCallback<DataBaseResponse<CompanyReceiptInfo>>(mContext) {
                    @Override
                    public void onBizSuccess(DataBaseResponse<CompanyReceiptInfo> response) {
                        // fromLaunch is false on this retry path, so a rejected reply or an
                        // exception while starting does not lead to closeDialog.
                        toCompanyReceiptPushDialog(response, false);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        // Errors are only logged; no dialog is started and closeDialog is not
                        // called.
                        if (errorInfo != null) {
                            Ymmlog.e(TAG, "onError() -> error.getMessage() = " + errorInfo.getMessage());
                        }
                    }
                });
    }

    public void toCompanyReceiptPushDialog(DataBaseResponse<CompanyReceiptInfo> response, boolean fromLaunch) {
        // Content is judged by CompanyReceiptInfo.checkIsNotEmpty. A null data field or an
        // unsuccessful reply takes the else branch.
        if (LifecycleUtils.isActive(mContext) && isSuccess(response) && response.data != null && response.data.checkIsNotEmpty()) {
            try {
                Intent intent = CompanyReceiptPushDialog.buildIntent(mContext, response.data);
                // The built intent passes through OrderIntentAdapter.replacePackage and gets
                // FLAG_ACTIVITY_NEW_TASK before the plugin controller starts it.
                intent = OrderIntentAdapter.replacePackage(intent);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no IPluginController implementation nothing starts and no exception is
                // raised, so closeDialog is not reached either.
                if (ApiManager.getImpl(IPluginController.class) != null) {
                    ApiManager.getImpl(IPluginController.class).startActivity(mContext, intent);
                }
            } catch (Exception e) {
                Ymmlog.e(TAG, Log.getStackTraceString(e));
                if (fromLaunch) {
                    closeDialog();
                }
            }
        } else {
            if (fromLaunch) {
                closeDialog();
            }
        }
    }
}
