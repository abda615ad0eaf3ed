/*
 * Stand-in for the host app's verification module: the choice made in a verification dialog.
 */
package com.lorvonix.biz.verify.listener;

public abstract class VerifyDialogListener {
    /** The user needs no verification dialog. */
    public void onNoNeedShow() {
    }

    public void onDismiss() {
    }

    public void updateShowNewDriverGuide(String key) {
    }
}
