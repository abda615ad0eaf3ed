/*
 * Static helpers for device and app information: the manufacturer string, a system property read
 * by reflection, and the app's display label. The constants are vendor ROM property keys meant to
 * be passed to getBuildVersion.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class OSUtils {
    public static final String HUAWEI_EMUI_BUILD_VERSION_TAG = "ro.build.version.emui";
    public static final String OPPO_BUILD_NAME_TAG = "ro.build.version.opporom";
    public static final String OPPO_OS_BUILD_VERSION_TAG = "ro.build.version.ota";
    public static final String VIVO_OS_BUILD_VERSION_TAG = "ro.vivo.os.version";

    // 获取手机厂商信息 Build.MANUFACTURER   oppo,samsung,huawei...
    public static String getMobileType() {
        return Build.MANUFACTURER;
    }

    /**
     * SystemProperties is not part of the public SDK, so its static get(String) is found and
     * called by reflection. Any failure along the way (class or method missing, access refused,
     * invocation error) is caught and leaves the result null.
     */
    public static String getBuildVersion(String property) {
        String version = null;
        Class<?> c;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            version = (String) (get.invoke(c, property));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns "" if the app's own package cannot be found. Otherwise it returns the label that
     * PackageManager loads for the application.
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return info.loadLabel(pm).toString();
    }
}
