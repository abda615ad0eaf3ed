/*
 * Stand-in for the host app's user centre: its task and living-authentication dialogs.
 */
package com.lorvonix.biz.verify;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import com.lorvonix.biz.verify.privacy.callback.OnShowAuthenticationDialoaCallBack;

public interface UcService {
    void showTaskTipsDialogIfNeed(FragmentActivity activity, String taskCode);

    void showLivingAuthenticationDialogIfNeed(Activity activity, OnShowAuthenticationDialoaCallBack callBack);

    void uploadAuthsToSecrityCenter();
}
