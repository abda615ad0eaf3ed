package com.lorvonix.biz.order.impl.driver.freightcollect;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Below Android M, and for apps targeting below M, permissions are granted at install time. From M
 * on, the result comes from a runtime check.
 */
public class GalleryPermissionChecker {

    /**
     * 检查权限
     *
     * @param activity
     * @param host
     * @return 是否有相应权限
     */
    public static boolean selfPermissionGranted(Activity activity, String host) {
        AppMethodBeat.i(205700);
        // Starts as true, so if the package lookup throws, the method still reports the permission
        // as granted.
        boolean result = true;
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            int targetSdkVersion = info.applicationInfo.targetSdkVersion;//获取应用程序要求的SDK版本
            // For apps targeting below M, PermissionChecker also consults app ops, which a plain
            // checkSelfPermission would report as granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 运行环境 < M
                result = true;
            } else if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                // targetSdkVersion >= M: 判断当前环境
                result = (activity.checkSelfPermission(host) == PackageManager.PERMISSION_GRANTED);
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                // targetSdkVersion < M && 运行环境 >= M: 判断当前环境
                result =
                        (PermissionChecker.checkSelfPermission(activity, host) == PermissionChecker.PERMISSION_GRANTED);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(205700);
        return result;
    }
}
