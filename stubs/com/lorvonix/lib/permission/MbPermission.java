package com.lorvonix.lib.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the permission library's request builder, answered from the permissions that the app holds (no system dialog is shown). */
public class MbPermission {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private MbPermission(Context context) {
        this.context = context;
    }

    public static MbPermission with(Context context) {
        return new MbPermission(context);
    }

    public static boolean checkWithOutRequest(Context context, String... permissions) {
        return PermissionChecker.checkWithOutRequest(context, permissions);
    }

    /** Opens the app's settings page; the listener hears of the return at once. */
    public static void goToSettings(Context context, SettingListener listener) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (listener != null) {
            listener.onBack();
        }
    }

    public MbPermission permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public MbPermission rationale(String rationale) {
        return this;
    }

    public void request(RequestResult result, String... names) {
        permissions.addAll(Arrays.asList(names));
        List<String> denied = PermissionChecker.denied(context, permissions.toArray(new String[0]));
        if (denied.isEmpty()) {
            result.onGranted(permissions);
        } else {
            result.onDenied(denied, new ArrayList<>());
        }
    }
}
