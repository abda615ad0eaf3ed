package com.lorvonix.lib.privacy.service;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the host's privacy authorisation service, handed in through ApiManager. */
public interface PrivacyAuthService {
    boolean checkAuthItemWithPop(Context context, String pageName, long authCode, boolean showPop, Object extra, CommonCallBack callBack);

    void checkAuthItemWithPop(Context context, long authCode, boolean showPop, AuthCallBack callBack);

    void checkAuthBizWithPop(Context context, int bizCode, AuthCallBack callBack);

    void privacyCheckAuthItemInfo(Context context, long authCode, boolean showPop, boolean force, PrivacyCallBack callBack);

    void checkBackgroundAlivePermission(Activity activity, long code, Object extra);
}
