package com.lorvonix.lib.permission;

import java.util.List;

/** Stand-in for the permission library's answer to a permission check. */
public interface Action {
    void onGranted(List<String> permissions);

    void onDenied(List<String> permissions);
}
