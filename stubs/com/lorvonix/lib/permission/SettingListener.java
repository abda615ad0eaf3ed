package com.lorvonix.lib.permission;

/** Stand-in for the permission library's return from the settings screen. */
public interface SettingListener {
    void onBack();
}
