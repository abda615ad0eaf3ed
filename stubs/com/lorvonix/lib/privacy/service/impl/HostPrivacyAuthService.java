package com.lorvonix.lib.privacy.service.impl;

import android.app.Activity;
import android.content.Context;

import com.lorvonix.lib.privacy.service.AuthCallBack;
import com.lorvonix.lib.privacy.service.CommonCallBack;
import com.lorvonix.lib.privacy.service.PrivacyAuthService;
import com.lorvonix.lib.privacy.service.PrivacyCallBack;
import com.lorvonix.lib.privacy.service.model.CallBackReason;

/**
 * Plain stand-in for the host's privacy authorisation (part of sign-in, not rebuilt): the user has
 * granted every privacy item unless the setting host.privacy.granted is "false". The host's
 * authorisation dialogs are not rebuilt, so a missing grant is answered as a dialog not shown.
 */
public class HostPrivacyAuthService implements PrivacyAuthService {
    /** The status of a granted item. */
    public static final int STATUS_GRANTED = 1;
    public static final int STATUS_NOT_GRANTED = 0;

    private static boolean granted() {
        return !"false".equalsIgnoreCase(System.getProperty("host.privacy.granted", "true"));
    }

    @Override
    public boolean checkAuthItemWithPop(Context context, String pageName, long authCode, boolean showPop, Object extra, CommonCallBack callBack) {
        if (granted()) {
            return true;
        }
        if (callBack != null) {
            callBack.onCallBack(new CallBackReason("dialog_unshown"));
        }
        return false;
    }

    @Override
    public void checkAuthItemWithPop(Context context, long authCode, boolean showPop, AuthCallBack callBack) {
        answer(callBack);
    }

    @Override
    public void checkAuthBizWithPop(Context context, int bizCode, AuthCallBack callBack) {
        answer(callBack);
    }

    private static void answer(AuthCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (granted()) {
            callBack.onSuccess();
        } else {
            callBack.onFailed(new AuthCallBack.FailReason("not granted"));
        }
    }

    @Override
    public void privacyCheckAuthItemInfo(Context context, long authCode, boolean showPop, boolean force, PrivacyCallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess(false, granted() ? STATUS_GRANTED : STATUS_NOT_GRANTED);
        }
    }

    /** The device's background permission settings are not rebuilt. */
    @Override
    public void checkBackgroundAlivePermission(Activity activity, long code, Object extra) {
    }
}
