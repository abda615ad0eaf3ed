/*
 * Gates an action on location being usable. check passes at once when the app holds either
 * location permission and either the GPS or the network provider is on. Otherwise it shows a
 * dialog and does not call pass. The dialog's confirm button opens this app's settings page when
 * permission is missing, or else the system location settings. jumpAppSettings and startSafely are
 * static, so they work without a checker instance.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.Param;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;

/**
 * Needs the location permission and the location switch; otherwise asks the user to open them.
 */
public class GpsChecker extends Checker<Param> {

    public GpsChecker(Param param) {
        super(param);
    }

    @Override
    public void check() {
        Context context = base.context;
        // Coarse permission alone is enough, because a grant of either permission counts as
        // permitted.
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null LocationManager counts as location switched off.
        boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (permitted && enabled) {
            pass();
            return;
        }
        // When both the permission and the switch are missing, the button opens the app settings
        // page first. The flag is copied to a final local so the anonymous listener can read it.
        final boolean openPermission = !permitted;
        new XWAlertDialog.Builder(context)
                .setMessage("无法获得当前位置，请打开手机定位功能")
                .setMessageGravity(Gravity.CENTER)
                .setNegativeButton("取消", null)
                .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (openPermission) {
                            jumpAppSettings(base.context);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startSafely(base.context, intent);
                        }
                    }
                }).create().show();
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void jumpAppSettings(Context context) {
        // The URI takes the form package:<this app's package name>.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        startSafely(context, intent);
    }

    private static void startSafely(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any failure, such as no screen handling the intent, is only printed, and the user sees
        // no message.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
