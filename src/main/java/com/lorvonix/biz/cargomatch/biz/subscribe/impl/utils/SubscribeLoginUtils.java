/*
 * Reports whether the user is logged in according to AccountService. When not logged in, it also
 * starts the login intent from AccountPageService, and still returns false so the caller can stop
 * its action.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils;

import android.content.Context;

import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;

public class SubscribeLoginUtils {

    public static boolean isLogin(Context context) {
        boolean isLogin = ApiManager.getImpl(AccountService.class).isLogin(context);
        if (!isLogin) {
            AccountPageService accountPageService = ApiManager.getImpl(AccountPageService.class);
            context.startActivity(accountPageService.loginIntent(context));
        }
        return isLogin;
    }
}
