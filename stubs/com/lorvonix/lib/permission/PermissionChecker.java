package com.lorvonix.lib.permission;

import android.content.Context;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the permission library's checks, answered from the permissions that the app holds (no system dialog is shown). */
public class PermissionChecker {
    public static boolean checkWithOutRequest(Context context, String... permissions) {
        return denied(context, permissions).isEmpty();
    }

    public static void checkWithRequest(Context context, Action action, String... permissions) {
        List<String> denied = denied(context, permissions);
        if (denied.isEmpty()) {
            action.onGranted(java.util.Arrays.asList(permissions));
        } else {
            action.onDenied(denied);
        }
    }

    /** Without a system dialog to show, a denial goes straight to the dialog's cancel. */
    public static void showDialogAfterDenied(Context context, String message, CilckListener listener) {
        listener.onCanceled();
    }

    static List<String> denied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
