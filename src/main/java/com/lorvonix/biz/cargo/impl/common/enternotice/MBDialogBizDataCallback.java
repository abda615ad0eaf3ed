/*
 * Base class for main-tab dialog callbacks. It holds the host activity, a plugin context derived
 * from it, and the key under which the dialog is managed. register() hands this callback to
 * MainTabDialogManagerService under that key, and closeDialog tells the same service that the
 * key's dialog is finished. Subclasses implement onSuccess and onFailed and use the isSuccess and
 * isLogin helpers to decide whether to show anything.
 */
package com.lorvonix.biz.cargo.impl.common.enternotice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogDataCallback;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;

public abstract class MBDialogBizDataCallback implements MainTabDialogDataCallback {
    private static final String TAG = MBDialogBizDataCallback.class.getSimpleName();
    protected Activity mActivity;
    protected Context mContext;
    protected String mKeyPath;

    /**
     * mContext stays null when the activity is null or no plugin controller is available, so
     * subclass code that uses it then receives null.
     */
    public MBDialogBizDataCallback(Activity activity, String key) {
        mActivity = activity;
        mKeyPath = key;
        if (mActivity != null && ApiManager.getImpl(IPluginController.class) != null) {
            mContext = ApiManager.getImpl(IPluginController.class)
                    .host2PluginContext(mActivity, PluginUtil.getPackageName());
        }
    }

    public void register() {
        // When the service is missing or the key is empty, nothing is registered and only a log
        // line is written. closeDialog behaves the same way.
        if (ApiManager.getImpl(MainTabDialogManagerService.class) != null && !TextUtils.isEmpty(mKeyPath)) {
            ApiManager.getImpl(MainTabDialogManagerService.class).register(mKeyPath, this);
        } else {
            Ymmlog.i(TAG, "MainTabDialogManagerService don't exist. key = " + mKeyPath);
        }
    }


    /**
     * mKeyPath默认close
     */
    protected void closeDialog() {
        if (ApiManager.getImpl(MainTabDialogManagerService.class) != null && !TextUtils.isEmpty(mKeyPath)) {
            ApiManager.getImpl(MainTabDialogManagerService.class).finish(mKeyPath);
        } else {
            Ymmlog.i(TAG, "MainTabDialogManagerService don't exist. mKeyPath = " + mKeyPath);
        }
    }

    /**
     * @param keyPath 手动close
     */
    public static void closeDialog(String keyPath) {
        if (ApiManager.getImpl(MainTabDialogManagerService.class) != null && !TextUtils.isEmpty(keyPath)) {
            ApiManager.getImpl(MainTabDialogManagerService.class).finish(keyPath);
        } else {
            Ymmlog.i(TAG, "MainTabDialogManagerService don't exist. keyPath = " + keyPath);
        }
    }

    /**
     * Null-safe: a null response counts as a failure.
     */
    protected boolean isSuccess(BaseResponse response) {
        return response != null && response.isSuccess();
    }

    /**
     * 未登录不检查
     */
    protected boolean isLogin() {
        // Without an account service the user is treated as logged out, which makes subclasses
        // skip their failure handling.
        if (ApiManager.getImpl(AccountService.class) == null) {
            return false;
        }
        return ApiManager.getImpl(AccountService.class).isLogin(mContext);
    }
}
