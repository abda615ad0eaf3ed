/*
 * Controls periodic location uploads and the back-to-app reminder for short-distance cargo
 * listening. setUploadInterval adds a provider to LocationUploadService that supplies the interval
 * and, when orderCount is zero, extra geofence parameters. start and stop schedule and cancel
 * uploads under flag 100, the same flag the provider reports, so these calls pair by that value.
 * start(int, int) first adds the provider and then schedules. registerBack2App posts a
 * notification only when the user is outside the app, is not on the cashier page and has
 * short-cargo notifications turned on.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import android.net.Uri;

import com.mb.framework.MBModule;
import com.mb.lib.geo.fencing.service.GeoFencing;
import com.mb.lib.geo.fencing.service.GeoFencingService;
import com.mb.lib.geo.fencing.service.Result;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.upload.service.LocationUploadParamsProvider;
import com.lorvonix.lib.location.upload.service.LocationUploadService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.PushNotifiable;

import java.util.HashMap;
import java.util.Map;

public class YunLaLaKeepAlive {

    public static final String TAG = "YunLaLaKeepAlive";

    /**
     * 设置计时器步长以及获取当前经纬度前的拦截
     * @param duration
     * @param orderCount
     */
    public static void setUploadInterval(int duration, int orderCount) {
        Ymmlog.i(TAG, "setUploadInterval-orderCount" + orderCount);
        LocationUploadService locationUploadService = ApiManager.getImpl(LocationUploadService.class);
        // Every call adds another provider object that holds its own duration and orderCount.
        locationUploadService.addLocationUploadParamsProvider(new LocationUploadParamsProvider() {
            @Override
            public int uploadInterval() {
                // Returns the duration unchanged; its unit is whatever LocationUploadService
                // expects.
                return duration;
            }

            @Override
            public Map<String, Object> otherParams(LocationInfo locationInfo) {
                Map<String, Object> map = new HashMap<>();
                //0个单子时才需要动态修改上报频率
                boolean need = orderCount == 0;
                if (need) {
                    GeoFencingService geoFencingService = ApiManager.getImpl(GeoFencingService.class);
                    double latitude = locationInfo.getLatitude();
                    double longitude = locationInfo.getLongitude();
                    // Asks the geofence service for the best fence match at the location being
                    // uploaded.
                    Result result = geoFencingService.matchTheBest(latitude, longitude, 2);
                    // When the match fails, no keys are added and an empty map is returned.
                    if (result.isSuccess()) {
                        map.put("isNeedDynamicUpdateInterval", true);
                        map.put("dynamicInterval", result.getTheBest().getUpIntervalSecs());
                        map.put("fenceId", result.getTheBest().getId());
                        // Each fence's tags are followed by a comma, so fences tagged "a" and "b"
                        // give "a,b," with a trailing comma.
                        StringBuilder bizTagsBuilder = new StringBuilder();
                        for (GeoFencing geoFencing : result.getAll()) {
                            bizTagsBuilder.append(geoFencing.getBizTags()).append(",");
                        }
                        map.put("fenceBizTags", bizTagsBuilder.toString());
                    }
                }
                return map;
            }

            @Override
            public int policy() {
                return 100;
            }

            @Override
            public int flag() {
                // Must stay equal to the flag that start and stop pass to the service.
                return 100;
            }
        });
    }

    /**
     * 开始定时上传
     */
    public static void start() {
        LocationUploadService locationUploadService = ApiManager.getImpl(LocationUploadService.class);
        locationUploadService.scheduleUploadByFlag(100);
    }

    /**
     * 取消定时器
     */
    public static void stop() {
        LocationUploadService locationUploadService = ApiManager.getImpl(LocationUploadService.class);
        locationUploadService.stopUploadFlag(100);
    }

    /**
     * Adds the provider before scheduling, so the scheduled uploads under flag 100 can find it.
     */
    public static void start(int countTime, int orderCount) {
        setUploadInterval(countTime, orderCount);
        start();
    }

    /**
     * 不在APP内且不在收银台页面时，在开启短途货源通知的情况下推送回到APP的通知
     *
     * @param isInApp
     */
    public static void registerBack2App(boolean isInApp) {
        Ymmlog.i(TAG,"registerBack2App isCashierPage is " + isCashierPage());
        if (!isInApp && !isCashierPage()) {
            // Reads the tip text from shared preferences and falls back to the built-in default
            // message when none is stored.
            String value = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "APP_BACKGROUND_TIP", "为了不错过好货推送，请留在APP内");

            Ymmlog.i(TAG, "showBack2AppNotification notifyflag is " + SubscribeCookies.getGoodsNotifyShortFlag());
            // The notification depends on the short-cargo subscribe flag being on.
            if (SubscribeCookies.getGoodsNotifyShortFlag()) {
                PushNotifiable pushNotifiable = new PushNotifiable.Builder()
                        .title("听单提醒")
                        .text(value)
                        .viewUri(Uri.parse("ymm://app/main"))
                        .build();
                // The notification goes through the module's NotificationModularCenter with a
                // fixed tag, and tapping it opens the app's main URI.
                NotificationModularCenter notificationModularCenter = MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(NotificationModularCenter.class);
                notificationModularCenter.notify("YUNLALA_NOTIFICATION",pushNotifiable);
                Ymmlog.i(TAG, "showBack2AppNotification");
            }
        }

    }

    /**
     * 是否处于收银台页面，收银台页面不提示通知
     */
    public static boolean isCashierPage() {
        //收银台状态
        IService service = CommunicationServiceManager.getService(
                "com.solnorix.phantom.plugin.wallet", "PageLifeCycleOsgi");
        // With no wallet service available, the answer is false, so the reminder is not
        // suppressed.
        if (service != null) {
            try {
                // The result is cast to boolean. A null or non-Boolean result throws and lands in
                // the catch, which also returns false.
                return (boolean) service.call("isCashierPage");
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
