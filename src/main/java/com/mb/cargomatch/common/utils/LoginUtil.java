/*
 * Gates actions on login. Each checkLoginOnClick returns true when the user is logged in;
 * otherwise it opens the login page from the given view, fragment, activity or context and returns
 * false. Login state and the login intent come from account services obtained through ApiManager.
 */
package com.mb.cargomatch.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;

/**
 * 登录工具类
 */
public class LoginUtil {

    public static boolean isLogin(Context context){
        return ApiManager.getImpl(AccountService.class).isLogin(context);
    }

    public static boolean checkLoginOnClick(View view) {
        // A null view counts as passing, so the caller's action goes ahead with no login prompt;
        // the fragment and activity versions do the same.
        if (view == null) {
            return true;
        }
        if (isLogin(view.getContext())) {
            return true;
        }

        Intent intent = ApiManager.getImpl(AccountPageService.class).loginIntent(view.getContext());
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context. CLEAR_TOP
        // brings an existing login screen in the task forward by closing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        view.getContext().startActivity(intent);
        return false;
    }

    public static boolean checkLoginOnClick(Fragment fragment) {
        if (fragment == null) {
            return true;
        }
        if (isLogin(fragment.getContext())) {
            return true;
        }

        Intent intent = ApiManager.getImpl(AccountPageService.class).loginIntent(fragment.getContext());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        return false;
    }

    public static boolean checkLoginOnClick(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (isLogin(activity)) {
            return true;
        }

        Intent intent = ApiManager.getImpl(AccountPageService.class).loginIntent(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        return false;
    }

    /**
     * Unlike the other versions this one has no null check, so context must not be null.
     */
    public static boolean checkLoginOnClick(Context context) {
        if (isLogin(context)) {
            return true;
        }

        Intent intent = ApiManager.getImpl(AccountPageService.class).loginIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return false;
    }
}
