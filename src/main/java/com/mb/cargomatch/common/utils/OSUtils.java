/*
 * Reads device-level facts: the manufacturer, Android system properties and this app's label.
 * getBuildVersion reaches android.os.SystemProperties.get by reflection, using tags such as the
 * constants declared here.
 */
package com.mb.cargomatch.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class OSUtils {
    public static final String OPPO_OS_BUILD_VERSION_TAG = "ro.build.version.ota";
    public static final String OPPO_BUILD_NAME_TAG = "ro.build.version.opporom";
    public static final String VIVO_OS_BUILD_VERSION_TAG = "ro.vivo.os.version";
    public static final String HUAWEI_EMUI_BUILD_VERSION_TAG = "ro.build.version.emui";

    /**
     * get the android phone brand.
     *
     * @return the android phone brand.
     */
    public static String getMobileType() {
        return Build.MANUFACTURER;
    }

    /**
     * get the android phone system properties.
     *
     * @return the android phone system properties.
     */
    public static String getBuildVersion(String tag) {
        // Stays null when the reflective lookup fails in any way; the exception is only printed.
        String osVersion = null;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get",
                    String.class);
            // get is static, so the receiver passed to invoke is ignored.
            osVersion = (String) getMethod.invoke(classType, tag);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return osVersion;
    }

    public static String getAppName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package gives "" instead of a null label.
            return "";
        }
        // loadLabel resolves the manifest label, falling back to the package name when no label is
        // set.
        String applicationName =
                applicationInfo.loadLabel(packageManager).toString();
        return applicationName;
    }
}
