/*
 * Gives callers the last successful location from the location service, or null when it is not
 * usable. updateLoc also rejects a fix older than ten minutes by parsing its time string.
 * updateLoc2 accepts any successful fix. Both call the OnGetLocationInfo callback directly on the
 * calling thread.
 */
package com.mb.cargomatch.biz.search.calllog.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class WaybillNoteBiz {

    private static final String TAG = "WaybillNoteBiz";

    /**
     * 10 × 60 × 1000 = 600000 ms.
     */
    private static final long TIME_INTERVAL = 10 * 60 * 1000;//距离上次定位时间间隔不能超过十分钟

    /**
     * 获取位置信息 注意callback回调线程
     */
    public static void updateLoc(Context context, OnGetLocationInfo callback) {

        // A null implementation means no location service is registered, and it is reported as no
        // location.
        if (ApiManager.getImpl(LocationService.class) == null) {
            if (callback != null) {
                callback.onGetLocation(null);
            }
            return;
        }
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(context);
        if (locationInfo == null) {
            callback.onGetLocation(null);
            return;
        }
        if (locationInfo.isSuccess()) {
            // Stays 0 when the time string is empty or fails to parse. The interval then equals
            // the full current epoch time, far over ten minutes, so such fixes are rejected.
            long locTimeMillis = 0;
            String localTime = locationInfo.getLocationTime();
            if (!TextUtils.isEmpty(localTime)) {
                // The time is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    locTimeMillis = sdf.parse(localTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            long timeInterval = System.currentTimeMillis() - locTimeMillis;
            // A fix at 12:00:00 checked at 12:09:59 gives 599000 ms and is accepted. Checked at
            // 12:10:01 it gives 601000 ms and is rejected. A time in the future gives a negative
            // interval and is accepted.
            if (timeInterval <= TIME_INTERVAL) {
                callback.onGetLocation(locationInfo);
            } else {
                callback.onGetLocation(null);
            }
        } else {
            callback.onGetLocation(null);
        }
    }

    /**
     * 获取位置信息
     */
    public static void updateLoc2(Context context, OnGetLocationInfo callback) {
        Ymmlog.i(TAG, "updateLoc2()");
        if (ApiManager.getImpl(LocationService.class) == null) {
            if (callback != null) {
                callback.onGetLocation(null);
            }
            return;
        }
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(context);
        if (locationInfo == null) {
            callback.onGetLocation(null);
            return;
        }
        if (locationInfo.isSuccess()) {
            // 不判断是否超过10分钟
            callback.onGetLocation(locationInfo);

        } else {
            callback.onGetLocation(null);
        }
    }

    /**
     * Receives null whenever no usable location is available.
     */
    public interface OnGetLocationInfo {
        void onGetLocation(LocationInfo locationInfo);
    }
}
