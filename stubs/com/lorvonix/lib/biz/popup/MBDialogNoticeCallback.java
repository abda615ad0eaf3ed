// Stand-in for the host library class com.lorvonix.lib.biz.popup.MBDialogNoticeCallback: receives the
// messages of one type that open a notice dialog (the activity class given).
package com.lorvonix.lib.biz.popup;

import android.app.Activity;

public abstract class MBDialogNoticeCallback<T> {
    private final Class<? extends Activity> mDialogClass;

    public MBDialogNoticeCallback(Class<? extends Activity> dialogClass) {
        mDialogClass = dialogClass;
    }

    public Class<? extends Activity> getDialogClass() {
        return mDialogClass;
    }

    /** A message came: its content (or key) and its data. */
    public abstract void onPushData(String content, T message);
}
