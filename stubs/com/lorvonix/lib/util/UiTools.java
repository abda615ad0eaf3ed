// Stand-in for the maker's base library class com.lorvonix.lib.util.UiTools: click throttling for views
// (wrap), and the tree's com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools helpers, handed on to it.
package com.lorvonix.lib.util;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

public final class UiTools {
    private UiTools() {
    }

    public static ViewWrapper wrap(View view) {
        return new ViewWrapper(view);
    }

    public static boolean sendToCall(Context context, String number) {
        return com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools.sendToCall(context, number);
    }

    public static void showToast(Context context, CharSequence message) {
        com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools.showToast(context, message);
    }

    public static void showSoftInputWindow(Context context, View view) {
        com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools.showSoftInputWindow(context, view);
    }

    public static void hideSoftInputWindow(Context context, View view) {
        com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools.hideSoftInputWindow(context, view);
    }

    /** A view whose clicks reach the listener at most once per interval. */
    public static final class ViewWrapper {
        private final View mView;
        private long mInterval = 500L;

        ViewWrapper(View view) {
            mView = view;
        }

        public ViewWrapper interval(long millis) {
            mInterval = millis;
            return this;
        }

        public void clicks(final View.OnClickListener listener) {
            mView.setOnClickListener(new View.OnClickListener() {
                private long mLast;

                @Override
                public void onClick(View v) {
                    long now = SystemClock.elapsedRealtime();
                    if (mLast == 0 || now - mLast >= mInterval) {
                        mLast = now;
                        listener.onClick(v);
                    }
                }
            });
        }
    }
}
