/*
 * Checks login before a click action started from a View, Fragment or Activity: when the user is
 * not logged in, it opens the login page and returns false so the caller can stop; it returns true
 * when logged in or when the argument is null.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;

public class LoginUtil {

    private void LoginUtil() {

    }

    public static boolean checkLoginOnClick(View view) {
        AppMethodBeat.i(230199);
        // A null view is treated as allowed and returns true without checking login.
        if(view == null){
            AppMethodBeat.o(230199);
            return true;
        }
        if (ApiManager.getImpl(AccountService.class).isLogin(view.getContext())) {
            AppMethodBeat.o(230199);
            return true;
        }
        Intent intent = ApiManager.getImpl(AccountPageService.class).loginIntent(view.getContext());
        // NEW_TASK lets the start work when the view's context is not an Activity; CLEAR_TOP
        // reuses an existing login activity in the task by clearing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        view.getContext().startActivity(intent);
        AppMethodBeat.o(230199);
        return false;
    }

    public static boolean checkLoginOnClick(Fragment fragment) {
        AppMethodBeat.i(230200);
        // A null fragment is treated as allowed, the same as a null view.
        if(fragment == null){
            AppMethodBeat.o(230200);
            return true;
        }
        if (ApiManager.getImpl(AccountService.class).isLogin(fragment.getContext())) {
            AppMethodBeat.o(230200);
            return true;
        }
        Intent intent = ApiManager.getImpl(AccountPageService.class).loginIntent(fragment.getContext());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started through the fragment, so the login page is launched from its host activity.
        fragment.startActivity(intent);
        AppMethodBeat.o(230200);
        return false;
    }

    public static boolean checkLoginOnClick(Activity activity) {
        AppMethodBeat.i(230201);
        if(activity == null){
            AppMethodBeat.o(230201);
            return true;
        }
        // The activity itself serves as the Context for the login check and the login intent.
        if (ApiManager.getImpl(AccountService.class).isLogin(activity)) {
            AppMethodBeat.o(230201);
            return true;
        }
        Intent intent = ApiManager.getImpl(AccountPageService.class).loginIntent(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        AppMethodBeat.o(230201);
        return false;
    }

}
