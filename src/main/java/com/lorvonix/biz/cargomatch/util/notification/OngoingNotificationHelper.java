package com.lorvonix.biz.cargomatch.util.notification;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OngoingNotificationHelper {

    private static IOngoingNotification impl;

    public static boolean KEY_CLOSE = false;

    public static void start(final NotificationData notificationData) {
        if (impl != null && !impl.isServiceStarted()) {
            Map<String, String> map = new HashMap<>(4);
            map.put("module", "app");
            map.put("business", "commonBiz");
            map.put("method", "getOngoingNotificationStatus");
            INativeInvokeBridgeService service = ApiManager.getImpl(INativeInvokeBridgeService.class);
            service.invoke(PluginCargoContextUtil.get(), map, new OnInvokeListener() {
                @Override
                public void onResult(boolean success, Map<String, String> map) {
                    if (map.containsKey("code") && TextUtils.equals(map.get("code"), "0") && map.containsKey("data")) {
                        String result = map.get("data");
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            int isOpen = resultJson.getJSONObject("data").optInt("isOpen");
                            if (isOpen == 1) {
                                impl.registerListenerAndStartService(notificationData);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else {
            updata(notificationData);
        }
        String action = AppClientUtil.isYMMApp() ? "MYB_NOTIFY_ACTION_REMOVE_YMM" : "MYB_NOTIFY_ACTION_REMOVE_HCB";
        Intent removeIntent = new Intent(action);
        PluginCargoContextUtil.get().sendBroadcast(removeIntent);
    }

    public static void stop() {
        if (impl != null && impl.isServiceStarted()) {
            impl.unregisterListenerAndStopService();
        }
    }

    public interface IOngoingNotification {

        void registerListenerAndStartService(NotificationData notificationData);

        void unregisterListenerAndStopService();

        void updataNotification(NotificationData notificationData);

        boolean isServiceStarted();

    }

    public static void setImpl(IOngoingNotification impl) {
        OngoingNotificationHelper.impl = impl;
    }

    public static void updata(NotificationData notificationData) {
        if (impl != null && impl.isServiceStarted()) {
            impl.updataNotification(notificationData);
        }
    }
}
