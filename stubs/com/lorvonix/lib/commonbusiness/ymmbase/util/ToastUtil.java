// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil:
// builds and shows toasts through ToastCompat.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.content.Context;
import android.widget.Toast;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static ToastCompat newToast(Context context) {
        return ToastCompat.make(context, "", Toast.LENGTH_SHORT);
    }

    public static ToastCompat newToast(Context context, CharSequence text) {
        return newToast(context, text, Toast.LENGTH_SHORT);
    }

    public static ToastCompat newToast(Context context, CharSequence text, int duration) {
        return ToastCompat.make(context, text, duration);
    }

    public static ToastCompat newToast(Context context, int resId) {
        return ToastCompat.make(context, resId, Toast.LENGTH_SHORT);
    }

    public static ToastCompat showToast(Context context, CharSequence text) {
        ToastCompat toast = newToast(context, text);
        toast.show();
        return toast;
    }

    public static ToastCompat showToast(Context context, CharSequence text, int duration) {
        ToastCompat toast = newToast(context, text, duration);
        toast.show();
        return toast;
    }

    public static ToastCompat showToast(Context context, int resId) {
        ToastCompat toast = newToast(context, resId);
        toast.show();
        return toast;
    }
}
