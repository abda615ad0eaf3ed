/*
 * Stand-in for the host app's user centre: its task and living-authentication dialogs.
 */
package com.lorvonix.biz.verify;

import android.app.Activity;
import com.lorvonix.biz.verify.privacy.callback.OnShowAuthenticationDialoaCallBack;

public interface UcService {
    void showTaskTipsDialogIfNeed(Activity activity, String taskCode);

    void showLivingAuthenticationDialogIfNeed(Activity activity, OnShowAuthenticationDialoaCallBack callBack);

    void uploadAuthsToSecrityCenter();
}
