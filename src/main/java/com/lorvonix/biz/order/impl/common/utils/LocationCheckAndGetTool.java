/*
 * Decides whether to start a one-shot location fetch or to ask the user to turn on the system
 * location service instead. Callers take the shared instance from getInstance and call
 * checkAndGetLocation. That call either hands the callback to TradeLocationService.locateOnce and
 * returns true, or shows a settings prompt and returns false. The hasPermission test decides
 * between the two only when a hint dialog is requested.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * 检测定位权限,定位采集
 */
public class LocationCheckAndGetTool {

    private static LocationCheckAndGetTool mLocationCheckAndGetTool;
    private final static String TAG = "LocationCheckAndFetchTool";

    private LocationCheckAndGetTool() {

    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static LocationCheckAndGetTool getInstance() {
        AppMethodBeat.i(204094);
        if (mLocationCheckAndGetTool == null) {
            synchronized (LocationCheckAndGetTool.class) {
                if (mLocationCheckAndGetTool == null) {
                    mLocationCheckAndGetTool = new LocationCheckAndGetTool();
                }
            }
        }
        LocationCheckAndGetTool locationCheckAndGetTool = mLocationCheckAndGetTool;
        AppMethodBeat.o(204094);
        return locationCheckAndGetTool;
    }

    /**
     * True means a location request was handed off. False means the activity was null or the
     * prompt path was taken, and in both cases the callback is not passed on.
     */
    public boolean checkAndGetLocation(Activity activity, String reason, WaybillNoteBiz.OnGetLocationInfo location, boolean isHintDialog) {
        AppMethodBeat.i(204095);
        if (activity == null) {
            AppMethodBeat.o(204095);
            return false;
        }
        // With isHintDialog false the permission is never checked. Example: false with the
        // permission granted or denied leads to locateOnce, while true with the permission denied
        // leads to the prompt.
        if (!isHintDialog || hasPermission(activity, ANDROID_PERMISSION_ACCESS_FINE_LOCATION)) {
            TradeLocationService.locateOnce(activity, location);
        } else {
            // A null or empty reason falls back to a default message asking the user to turn on
            // location.
            if (TextUtils.isEmpty(reason)) {
                reason = "需要获取您当前的位置，请打开手机定位";
            }
            requestLocationDialog(activity, reason);
            AppMethodBeat.o(204095);
            return false;
        }
        AppMethodBeat.o(204095);
        return true;
    }

    public static final String ANDROID_PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    /**
     * The button opens the system location-source settings, and the result returns to the activity
     * under request code 10086. Nothing is shown for an inactive activity.
     */
    private void requestLocationDialog(Activity activity, String reason) {
        AppMethodBeat.i(204096);
        if (LifecycleUtils.isActive(activity)) {
            MBCommonDialogHelper.info()
                    .setTitle("请开启定位服务")
                    .setContent(reason)
                    .isNeedShowX(true)
                    .setMaxLines(10)
                    .addButton(new PositiveButton() {
                        @Override
                        public String buttonText() {
                            return "立即开启";
                        }

                        @Override
                        public void onClick(MBDialog dialog) {
                            AppMethodBeat.i(204093);
                            dialog.dismiss();
                            // Starting the settings screen can throw, for example when nothing
                            // handles the action. The error is only logged, so the click does not
                            // crash the page.
                            try {
                                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                activity.startActivityForResult(intent, 10086);
                            } catch (Exception e) {
                                Ymmlog.i(TAG, e.getMessage());
                            }
                            AppMethodBeat.o(204093);
                        }
                    })
                    .setCancelable(false)
                    .build(activity).show();
        }
        AppMethodBeat.o(204096);
    }

    /**
     * Passes only if every given permission is granted, stopping at the first one that is not. An
     * empty list returns true.
     */
    public boolean hasPermission(Activity activity, String... perms) {
        AppMethodBeat.i(204097);
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                AppMethodBeat.o(204097);
                return false;
            }
        }
        AppMethodBeat.o(204097);
        return true;
    }
}
