// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat:
// a chainable wrapper over android.widget.Toast; a null text shows an empty toast, as Android does.
package com.lorvonix.lib.commonbusiness.ymmbase.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastCompat {
    private final Toast mToast;

    private ToastCompat(Toast toast) {
        mToast = toast;
    }

    public static ToastCompat make(Context context, CharSequence text, int duration) {
        return new ToastCompat(Toast.makeText(context, text == null ? "" : text, duration));
    }

    public static ToastCompat make(Context context, int resId, int duration) {
        return make(context, context.getText(resId), duration);
    }

    public ToastCompat setText(CharSequence text) {
        mToast.setText(text);
        return this;
    }

    public ToastCompat setView(View view) {
        mToast.setView(view);
        return this;
    }

    public ToastCompat setGravity(int gravity) {
        mToast.setGravity(gravity, 0, 0);
        return this;
    }

    public ToastCompat setDuration(int duration) {
        mToast.setDuration(duration);
        return this;
    }

    public void show() {
        mToast.show();
    }

    public void cancel() {
        mToast.cancel();
    }
}
