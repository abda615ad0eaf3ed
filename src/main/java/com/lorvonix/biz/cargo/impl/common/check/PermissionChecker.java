/*
 * Groups static helpers for location checks and for reaching settings screens. hasLocPermission
 * and checkGpsProviderEnable read the GPS provider state from LocationManager, and the latter also
 * consults the network type. checkLocationPermission reports the former through a callback. The
 * intent factories only build intents, leaving the caller to add flags, start them and cope with a
 * missing target, while openLocPermManageUI starts the location-source screen itself.
 */
package com.lorvonix.biz.cargo.impl.common.check;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lorvonix.lib.commonbusiness.ymmbase.util.NetworkUtil;

public class PermissionChecker {
    /**
     * Returns Build.MANUFACTURER as the device reports it, with no change of case, while the
     * Manufacturers keys are all uppercase.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static class Manufacturers {
        public static final String HUAWEI = "HUAWEI";
        public static final String HONOR = "HONOR";
        public static final String VIVO = "VIVO";
        public static final String OPPO = "OPPO";
        public static final String GIONEE = "GIONEE";
        public static final String XIAOMI = "XIAOMI";
        public static final String MIUI = "MIUI";
        public static final String SAMSUNG = "SAMSUNG";
        public static final String MEIZU = "MEIZU";
    }

    /**
     * Calls the listener synchronously with the GPS provider state; a null listener makes this a
     * no-op.
     */
    public static void checkLocationPermission(Context context, OnCheckFinishListener onCheckFinishListener) {
        if (onCheckFinishListener != null) {
            onCheckFinishListener.onFinish(hasLocPermission(context));
        }
    }

    /**
     * Reports whether the GPS provider is enabled, not a runtime grant; any Throwable, such as a
     * missing location service, yields false.
     */
    public static boolean hasLocPermission(Context context) {
        boolean isOpenGps = false;
        try {
            final LocationManager locMan = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            isOpenGps = locMan.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Throwable e) {

        }
        return isOpenGps;
    }

    public static void openLocPermManageUI(Context context) {
        String manufacturer = getManufacturer();
        Intent intent = getLocSourceIntent();
        // NEW_TASK lets a non-Activity context, such as the application, start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the location-source action, the general settings screen opens
        // instead; a failure there is not caught.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Fall back to the general system settings screen
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Passes on Wi-Fi or with no network without consulting GPS; only on other network types does
     * the GPS provider decide, so mobile data with GPS off returns false.
     */
    public static boolean checkGpsProviderEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return NetworkUtil.getNetworkType(context) == NetworkUtil.NetworkType._WIFI
                || NetworkUtil.getNetworkType(context) == NetworkUtil.NetworkType._NONE
                || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Vendor permission-editor intent keyed by package name; nothing here checks that any activity
     * resolves it.
     */
    public static Intent getMiuiPermIntent(String packageName) {
        Intent intent = new Intent();
        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", packageName);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    public static Intent getMXPermIntent(String packageName) {
        Intent intent = new Intent();
        intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", packageName);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    public static Intent getOppoPermIntent() {
        return new Intent("com.oppo.safe.permission.PermissionTopActivity");
    }

    public static Intent getHuaweiPermIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        return intent;
    }

    public static Intent getVivoPermIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.Settings$LocationSettingsActivity"));
        return intent;
    }

    public static Intent getGioneePermIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.gionee.softmanager",
                "com.gionee.softmanager.softmanager.SoftManagerActivity"));
        return intent;
    }

    /**
     * Targets this app's own details page through a package: URI built from the context's package
     * name.
     */
    public static Intent getAppDetailIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }

    /**
     * 系统默认位置信息设置界面
     */
    public static Intent getLocSourceIntent() {
        return new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
    }

    public interface OnCheckFinishListener {
        void onFinish(boolean isOpen);
    }

}
