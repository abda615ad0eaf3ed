/*
 * Runs the checks needed before cargo-list loading and reports the outcome through
 * OnCheckListener. check tests connectivity when asked, then hands off to checkLocation.
 * checkLocation accepts a last successful location if there is one; otherwise it needs
 * fine-location permission and requests a single fix asynchronously. Each path ends in one
 * listener method, and a null listener simply gets no report. The other helpers show a location
 * prompt and open the system location settings, falling back to the general settings screen when
 * that fails.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.cargo.impl.widget.LocationAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.util.NetworkUtil;

public class FindGoodsHelper {
    private static final String DIALOG_MANAGER_LOCATION_URL = "/popup/system/position";
    public static final int REQ_LOCATION = 1002;

    public interface OnCheckListener {
        /**
         * 网络不可用
         */
        void onNetworkUnavailable();

        /**
         * 位置权限被拒
         */
        void onLocPermissionDenied();

        /**
         * 定位失败
         */
        void onLocFailure();

        /**
         * 完成检查
         */
        void onCheckFinish();
    }


    public static void checkLocation(Context context, boolean isStartLocation, Fragment fragment,
            int requestCode, OnCheckListener onCheckListener, String pageCode) {

        // When location is not wanted, the check finishes at once with no permission or fix
        // needed.
        if (isStartLocation) {
            LocationInfo locInfo =
                    ApiManager.getImpl(LocationService.class).getLastSuccessLocation(context);
            // A cached successful fix is enough. Only without one is permission checked and a new
            // fix requested.
            if (locInfo == null) {
                boolean hasPermission = checkLocationPermission(context);
                if (hasPermission) {
                    // The result arrives later in the listener, so onCheckFinish or onLocFailure
                    // fires after checkLocation has returned. A null result counts as a failure.
                    ApiManager.getImpl(LocationService.class).getLocationManager()
                            .locateOnce(context.getApplicationContext(), "cargo_find_cargolist", new OnLocationResultListener() {
                                @Override
                                public void onGetLocationResult(LocationInfo locationInfo) {
                                    if (locationInfo != null && locationInfo.isSuccess()) {
                                        //定位成功
                                        if (onCheckListener != null) {
                                            onCheckListener.onCheckFinish();
                                        }
                                    } else {
                                        if (onCheckListener != null) {
                                            onCheckListener.onLocFailure();
                                        }
                                    }
                                }
                            });
                } else {
                    if (onCheckListener != null) {
                        onCheckListener.onLocPermissionDenied();
                    }
                }
            } else {
                if (onCheckListener != null) {
                    onCheckListener.onCheckFinish();
                }
            }
        } else {
            if (onCheckListener != null) {
                onCheckListener.onCheckFinish();
            }
        }
    }

    public static void check(Context context, boolean needChkNetwork, boolean isStartLocation,
            Fragment fragment, int requstCode, OnCheckListener onCheckListener, String pageCode) {
        // With needChkNetwork false, the connectivity test is skipped and location checking starts
        // directly.
        if (needChkNetwork) {
            boolean isNetOK = NetworkUtil.isNetworkAvaible(context);
            if (isNetOK) {
                checkLocation(context, isStartLocation, fragment, requstCode, onCheckListener, pageCode);
            } else {
                if (onCheckListener != null) {
                    onCheckListener.onNetworkUnavailable();
                }
            }
        } else {
            checkLocation(context, isStartLocation, fragment, requstCode, onCheckListener, pageCode);
        }
    }

    /**
     * Only checks and never prompts. Any Throwable from the checker is logged and false is
     * returned, so a failure reads as denied.
     */
    public static boolean checkLocationPermission(Context context) {
        boolean permissionGranted = false;
        try {
            permissionGranted = PermissionChecker.checkWithOutRequest(context, new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION});
        } catch (Throwable throwable) {
            YmmLogger.monitorLog()
                    .model("goods")
                    .scenario("checkLocationPermission")
                    .info()
                    .param("exception", throwable.getMessage())
                    .enqueue();
        }
        return permissionGranted;
    }

    private static void showLocationAlertDialog(final Context context,
            final Fragment fragment,
            final int requestCode, String pageCode) {
        // The exposure is logged only when a page code is given.
        if (!TextUtils.isEmpty(pageCode)) {
            YmmLogger.commonLog()
                    .page(pageCode)
                    .elementId("location_dialog")
                    .view()
                    .enqueue();
        }
        final LocationAlertDialog dialog = new LocationAlertDialog(context);
        dialog.setAlertDialogListener(new LocationAlertDialog.ILocationAlertDialogListener() {
            @Override
            public void onPositiveClick() {
                // Both buttons first tell the main-tab dialog manager that this popup is finished.
                // Positive then opens settings; negative only dismisses.
                ApiManager.getImpl(MainTabDialogManagerService.class).finish(DIALOG_MANAGER_LOCATION_URL);
                openLocationSettings(fragment, requestCode);
            }

            @Override
            public void onNegetiveClick() {
                ApiManager.getImpl(MainTabDialogManagerService.class).finish(DIALOG_MANAGER_LOCATION_URL);
                // Dismiss and show are both skipped when LifecycleUtils reports the context as
                // inactive.
                if (LifecycleUtils.isActivate(context)) {
                    dialog.dismiss();
                }
            }
        });
        if (LifecycleUtils.isActivate(context)) {
            dialog.show();
        }
    }

    /**
     * The result comes back to the fragment with requestCode. If the location screen cannot start,
     * the exception is logged and the plain settings screen opens without a result.
     */
    public static void openLocationSettings(Fragment fragment, int requestCode) {
        Intent inte = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            fragment.startActivityForResult(inte, requestCode);
        } catch (Exception e) {
            YmmLogger.monitorLog()
                    .model("goods")
                    .scenario("openLocationSettings")
                    .info()
                    .param("exception", e.getMessage())
                    .enqueue();
            // 以防有些手机或系统上出现错误
            fragment.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public static void openLocationSettings(Context context, int requestCode) {
        Intent inte = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // A context that is not an Activity fails this cast, lands in the catch and goes to the
        // general settings screen instead.
        try {
            ((Activity) context).startActivityForResult(inte, requestCode);
        } catch (Exception e) {
            YmmLogger.monitorLog()
                    .model("goods")
                    .scenario("openLocationSettings")
                    .info()
                    .param("exception", e.getMessage())
                    .enqueue();
            // 以防有些手机或系统上出现错误
            Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
            // Starting an activity from a non-Activity context requires NEW_TASK; an Activity
            // context needs no flag.
            if (!(context instanceof Activity)) {
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(settingsIntent);
        }
    }

}
