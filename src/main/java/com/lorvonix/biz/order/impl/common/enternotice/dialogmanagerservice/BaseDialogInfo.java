package com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.dialog.manager.service.Data;
import com.mb.lib.dialog.manager.service.IDialogInfo;

/**
 * Base of the trade dialogs that the dialog manager shows on the boot page. When the manager hands
 * over the data of url(), the subclass checks it (isLegalObject); a usable object is shown, and
 * anything else closes the dialog so the manager can go on with the next one.
 */
public abstract class BaseDialogInfo<T> implements IDialogInfo {

    protected Activity mActivity;
    protected String mKeyPath;
    /** The code of the pop-up being shown, for tracking and closing it. */
    protected int popupCode;

    public BaseDialogInfo(Activity activity, String keyPath) {
        mActivity = activity;
        mKeyPath = keyPath;
    }

    @Override
    public String url() {
        return mKeyPath;
    }

    @Override
    public void show(Data data) {
        popupCode = data.getPopupCode();
        T legalObject = isLegalObject(data.getJson());
        if (legalObject == null || mActivity == null) {
            closeDialog();
            return;
        }
        showDialog(legalObject, mActivity);
    }

    /** The object to show for this response, or null when there is nothing to show. */
    protected abstract T isLegalObject(String responseResult);

    protected abstract void showDialog(T data, Context context);

    protected void closeDialog() {
        DialogManagerServiceConfig.closeDialog(popupCode);
    }

    /** Ends this pop-up as not shown, so the manager goes on with the next one. */
    protected void notShowDialog() {
        DialogManagerServiceConfig.notShowDialog(popupCode);
    }

    /** The page that shows the dialog carries the pop-up code, to track and close it. */
    protected void addPopupCodeToIntent(Intent intent) {
        intent.putExtra(DialogManagerServiceConfig.INTENT_KEY_POPUP_CODE, String.valueOf(popupCode));
    }

    protected boolean isSuccess(BaseResponse response) {
        return response != null && response.isSuccess();
    }

    /** The boot page of the current client. */
    protected String getColdStartTag() {
        return ClientUtil.isDriverClient() ? "driverboot" : "shipperboot";
    }
}
