package com.lorvonix.biz.verify.impl;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.biz.verify.listener.VerifyDialogListener;
import com.lorvonix.lib.common_service.IAuthenticateService;

/**
 * Plain stand-in for the host's verification (part of sign-in, not rebuilt): the signed-in user and
 * the vehicle are verified unless the setting host.user.verified is "false". A user who is not
 * verified fails every check; the host's verification dialogs are not rebuilt.
 */
public class HostAuthCheckerService implements AuthCheckerService, IAuthenticateService {
    private static boolean verified() {
        return !"false".equalsIgnoreCase(System.getProperty("host.user.verified", "true"));
    }

    private static boolean check(VerifyDialogListener listener) {
        boolean verified = verified();
        if (verified && listener != null) {
            listener.onNoNeedShow();
        }
        return verified;
    }

    @Override
    public boolean checkAllStatus(Context context, int role, boolean showDialog, String pageName) {
        return check(null);
    }

    @Override
    public boolean checkAllStatus(Context context, int role, String pageName, VerifyDialogListener listener) {
        return check(listener);
    }

    @Override
    public boolean checkVehicleStatus(Context context, boolean showDialog, VerifyDialogListener listener, String pageName) {
        return check(listener);
    }

    @Override
    public boolean checkVehicleStatusWithShanghai(Context context, boolean showDialog, VerifyDialogListener listener) {
        return check(listener);
    }

    @Override
    public void checkConfirmTruckInfo(FragmentActivity activity, String pageName, VerifyDialogListener listener) {
        check(listener);
    }

    @Override
    public boolean checkStatus(Activity activity, boolean showDialog) {
        return check(null);
    }
}
