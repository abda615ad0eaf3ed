// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils:
// whether a context, fragment, dialog or view still belongs to a live (not finishing or destroyed) screen.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class LifecycleUtils {
    private LifecycleUtils() {
    }

    public static boolean isActive(Context context) {
        if (context == null) {
            return false;
        }
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static boolean isActive(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isDetached() && isActive(fragment.getActivity());
    }

    public static boolean isActive(Dialog dialog) {
        return dialog != null && isActive(dialog.getContext());
    }

    public static boolean isActive(View view) {
        return view != null && isActive(view.getContext());
    }

    public static boolean isActivate(Context context) {
        return isActive(context);
    }

    public static boolean isActivate(Fragment fragment) {
        return isActive(fragment);
    }

    public static boolean isActivate(Dialog dialog) {
        return isActive(dialog);
    }

    public static boolean isActivate(View view) {
        return isActive(view);
    }
}
