/*
 * Guest-mode helpers. isLogin asks the account service for the login state, and checkLogin returns
 * that state, opening the login page first when it is false.
 */
package com.lorvonix.biz.cargomatch.common.driver;

import android.content.Context;
import android.content.Intent;

import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;

/**
 * 游客模式相关工具类
 */
public class GuestTools {

    /**
     * 检查是否登录，未登录时跳转登录页
     */
    public static boolean checkLogin(Context context) {
        if (isLogin(context)) {
            return true;
        }
        Intent intent = ApiManager.getImpl(AccountPageService.class).loginIntent(context);
        // NEW_TASK lets startActivity work from a non-Activity context; CLEAR_TOP drops activities
        // stacked above an existing login instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return false;
    }

    public static boolean isLogin(Context context) {
        boolean userLogin = ApiManager.getImpl(AccountService.class).isLogin(context);
        return userLogin;
    }
}
