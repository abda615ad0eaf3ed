package com.lorvonix.lib.permission;

/** Stand-in for the permission library's buttons of the dialog after a denial. */
public interface CilckListener {
    void onGoSettings();

    void onCanceled();
}
