package com.lorvonix.biz.verify.impl;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.biz.verify.AuthVerifyService;
import com.lorvonix.biz.verify.UcService;
import com.lorvonix.biz.verify.data.AuthenticateResult;
import com.lorvonix.biz.verify.listener.VerifyDialogListener;
import com.lorvonix.biz.verify.privacy.callback.OnShowAuthenticationDialoaCallBack;
import com.lorvonix.lib.common_service.IAuthenticateService;

import java.util.Map;

/**
 * Plain stand-in for the host's verification (part of sign-in, not rebuilt): the signed-in user and
 * the vehicle are verified unless the setting host.user.verified is "false". A user who is not
 * verified fails every check; the host's verification dialogs and its security centre are not
 * rebuilt.
 */
public class HostAuthCheckerService
        implements AuthCheckerService, IAuthenticateService, AuthVerifyService, UcService {
    /** The audit status of an approved authentication. */
    public static final int AUDIT_APPROVED = 2;
    public static final int AUDIT_NOT_APPROVED = 0;

    private static boolean verified() {
        return !"false".equalsIgnoreCase(System.getProperty("host.user.verified", "true"));
    }

    /**
     * Every check ends here, so role, showDialog, pageName, alertTexts and the trip's city codes
     * are ignored and no dialog is shown, although AuthCheckerService says a failed check shows
     * one. A verified user gets onNoNeedShow, while an unverified one gets no listener call at
     * all, not even onDismiss.
     */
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
    public boolean checkAllStatus(Context context, int role, boolean showDialog) {
        return check(null);
    }

    @Override
    public boolean checkAllStatus(Context context, int role, String pageName, VerifyDialogListener listener) {
        return check(listener);
    }

    @Override
    public boolean checkAllStatus(Context context, int role, String pageName, VerifyDialogListener listener,
            Map<String, String> alertTexts) {
        return check(listener);
    }

    @Override
    public boolean checkVehicleStatus(Context context, boolean showDialog, VerifyDialogListener listener, String pageName) {
        return check(listener);
    }

    @Override
    public boolean checkVehicleStatusWithShanghai(Context context, boolean showDialog, VerifyDialogListener listener,
            int start, int end, String pageName) {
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

    @Override
    public AuthenticateResult getAuthResult() {
        return new AuthenticateResult(verified() ? AUDIT_APPROVED : AUDIT_NOT_APPROVED);
    }

    @Override
    public void showTaskTipsDialogIfNeed(Activity activity, String taskCode) {
    }

    /** A verified user passes the living authentication; any other is interrupted. */
    @Override
    public void showLivingAuthenticationDialogIfNeed(Activity activity, OnShowAuthenticationDialoaCallBack callBack) {
        if (verified()) {
            callBack.onPass();
        } else {
            callBack.onInterrupted();
        }
    }

    @Override
    public void uploadAuthsToSecrityCenter() {
    }
}
