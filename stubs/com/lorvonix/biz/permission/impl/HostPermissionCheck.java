package com.lorvonix.biz.permission.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.PermissionType;

/**
 * Stand-in for the host's permission module: it checks the app's real permissions (notifications,
 * recording for voice). The host's dialog that asks for a missing permission is not rebuilt.
 */
public class HostPermissionCheck implements PermissionCheck {
    private final Context context;

    public HostPermissionCheck(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean checkPermission(PermissionType type) {
        switch (type) {
            case NOTIFY:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case VOICE:
                return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;
            default:
                return false;
        }
    }

    @Override
    public boolean checkAndAlertPermission(PermissionType type) {
        return checkPermission(type);
    }
}
