package com.mb.cargomatch.old.interfaceforbottom;

import android.content.Context;
import android.content.Intent;

import com.lorvonix.biz.host.api.cargo.SubscribeLine;

import java.util.Map;

/**
 * What the cargo-match pages ask of the cargo module below them: calls to a shipper, the privacy
 * consent, the subscribe settings page and task checks. The cargo module hands in the
 * implementation through ApiManager.
 */
public interface Top2BottomService {

    void makeCall(Context context, long cargoId, String phoneNum, Map<String, Object> callExt, OnCallListener listener,
                  String noPrivacyPageFrom, String pageName, String tabName);

    void callAndReportCallLog(Context context, String phone, long cargoId, boolean reportCallLog, Map<String, Object> callExt,
                              String noPrivacyPageFrom, String pageName, String tabName);

    void virtualCall(Context context, String calledUserId, long cargoId, String scene, String pageName, String referPageName,
                     OnPrivateCallListener listener);

    void agreePrivacy(Context context, Runnable onAgreed);

    Intent subscriptionSetting(Context context, SubscribeLine subscribeLine);

    void checkTask(int taskId);

    // Told the number that was called.
    interface OnCallListener {
        void onSuccess(String phoneNum);
    }

    interface OnPrivateCallListener {
        void onSuccess(String toastMessage);
    }
}
