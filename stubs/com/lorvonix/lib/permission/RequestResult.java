package com.lorvonix.lib.permission;

import java.util.List;

/** Stand-in for the permission library's answer to a permission request: the granted, the denied and the always denied. */
public interface RequestResult {
    void onGranted(List<String> granted);

    void onDenied(List<String> denied, List<String> deniedAlways);
}
