/*
 * Keeps location uploads running for short-distance cargo and prompts the driver to return to the
 * app. start(int,int) registers a LocationUploadService params provider under flag 100 and then
 * schedules uploads for that flag, and stop cancels that flag. The provider adds geofence data to
 * an upload only when the order count is zero. registerBack2App posts a local notification unless
 * isShowMsg is true, the wallet cashier page is open or the short-cargo notify flag is off.
 */
package com.mb.cargomatch.common.push;

import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.framework.MBModule;
import com.mb.lib.geo.fencing.service.GeoFencing;
import com.mb.lib.geo.fencing.service.GeoFencingService;
import com.mb.lib.geo.fencing.service.Result;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.upload.service.LocationUploadParamsProvider;
import com.lorvonix.lib.location.upload.service.LocationUploadService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.PushNotifiable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运拉拉保活相关
 */

public class YunLaLaKeepAlive {

    public static final String TAG = "YunLaLaKeepAlive";
    //市内货 start 和 Stop
    public static void start(int afterOrderUploadInterval, int orderCount) {
        // Registers the provider first, then schedules uploads for its flag.
        setUploadInterval(afterOrderUploadInterval, orderCount);
        start();
    }

    public static void setUploadInterval(final int uploadInterval, final int orderCount) {
        Ymmlog.i(TAG, "setUploadInterval-orderCount" + orderCount);
        final LocationUploadService service = ApiManager.getImpl(LocationUploadService.class);
        // Each call adds another provider, which keeps the interval and order count passed to this
        // call.
        service.addLocationUploadParamsProvider(new LocationUploadParamsProvider() {

            @Override
            public int uploadInterval() {
                return uploadInterval;
            }

            @Override
            public Map<String, Object> otherParams(LocationInfo locationInfo) {
                Map<String, Object> params = new HashMap<>();
                // Geofence data is attached only when the order count is zero; any other count
                // sends an empty map.
                boolean isNeedDynamicInterval = orderCount == 0;
                if (isNeedDynamicInterval) {
                    GeoFencingService geoFencingService = ApiManager.getImpl(GeoFencingService.class);
                    Result result = geoFencingService
                            .matchTheBest(locationInfo.getLatitude(), locationInfo.getLongitude(), 2);
                    // If matching fails, params stays empty, the same as the nonzero-order case.
                    if (result.isSuccess()) {
                        params.put("isNeedDynamicUpdateInterval", true);
                        params.put("dynamicInterval", result.getTheBest().getUpIntervalSecs());
                        params.put("fenceId", result.getTheBest().getId());
                        StringBuilder stringBuilder = new StringBuilder();
                        // Tags from every matched fence are joined with a trailing comma: tags "a"
                        // and "b" give "a,b,".
                        for (GeoFencing geoFencing : (List<GeoFencing>) (List) result.getAll()) {
                            stringBuilder.append(geoFencing.getBizTags()).append(",");
                        }
                        params.put("fenceBizTags", stringBuilder.toString());
                    }
                }
                return params;
            }

            @Override
            public int flag() {
                //市内货保活使用的flag
                return 100;
            }

            @Override
            public int policy() {
                return 100;
            }
        });
    }

    public static void start() {
        LocationUploadService service = ApiManager.getImpl(LocationUploadService.class);
        // Schedules uploads for the same flag that the provider from setUploadInterval reports.
        service.scheduleUploadByFlag(100);
    }

    public static void stop() {
        LocationUploadService service = ApiManager.getImpl(LocationUploadService.class);
        // Cancels flag 100 only; this method removes no provider.
        service.stopUploadFlag(100);
    }

    public static void registerBack2App(boolean isShowMsg) {
        Ymmlog.i(TAG, "registerBack2App isCashierPage is " + isCashierPage());
        // Nothing is posted when isShowMsg is true or the cashier page is open; isCashierPage runs
        // twice here, once for the log and once for the check.
        if (!isShowMsg && !isCashierPage()) {
            // The message text comes from shared preferences, with the built-in text as the
            // default when none is stored.
            String notifyMessage = SharedPreferenceUtil.get(
                    PluginCargoContextUtil.get(),
                    "SHORT_CARGO_LOCATION", "APP_BACKGROUND_TIP", "为了不错过好货推送，请留在APP内"
            );
            Ymmlog.i(TAG, "showBack2AppNotification notifyflag is " + SubscribeCookies.getGoodsNotifyShortFlag());
            // The notification is built only when the short-cargo notify flag is on, and tapping
            // it opens the app's main page.
            if (SubscribeCookies.getGoodsNotifyShortFlag()) {
                PushNotifiable pushNotifiable = new PushNotifiable.Builder()
                        .title("听单提醒")
                        .text(notifyMessage)
                        .viewUri(Uri.parse("ymm://app/main"))
                        .build();
                NotificationModularCenter notificationModularCenter = MBModule
                        .of(CMModuleHelper.getModuleName())
                        .getCoreBiz(NotificationModularCenter.class);
                notificationModularCenter.notify("YUNLALA_NOTIFICATION", pushNotifiable);
                Ymmlog.i(TAG, "showBack2AppNotification");
            }
        }
    }

    public static boolean isCashierPage() {
        IService service = CommunicationServiceManager.getService(
                "com.solnorix.phantom.plugin.wallet",
                "PageLifeCycleOsgi"
        );
        // Returns false when the wallet service is not available.
        if (service == null) {
            return false;
        }
        try {
            // Any exception from the call is treated as not being on the cashier page, including a
            // null or non-boolean result that fails the cast.
            return (boolean) service.call("isCashierPage");
        } catch (Exception e) {
            return false;
        }
    }
}
