/*
 * Holds the plugin's Application and package name, and uses them for two jobs. It builds a JSON
 * description of the client, and it moves an Activity from the host into this plugin's context
 * through IPluginController. setApplication should run first. Until it does, packageName keeps its
 * built-in default, and that value feeds both getClientInfo and the package comparison in
 * changePluginToCurrentPlugin.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.OSUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.util.AppVersionMgr;

import java.util.HashMap;
import java.util.Map;

public class PluginUtil {
    private static final String TAG = "PluginUtil";
    /**
     * The default is used until setApplication replaces it with the real package name of the
     * application.
     */
    private static String packageName = "com.solnorix.phantom.plugin.ymm.cargo";

    private static Application application;

    public static void setApplication(Application app) {
        AppMethodBeat.i(207536);
        if (app == null) {
            AppMethodBeat.o(207536);
            return;
        }
        application = app;
        if (app.getApplicationInfo() != null) {
            // A null ApplicationInfo keeps the previous package name, but the application is still
            // stored.
            packageName = app.getApplicationInfo().packageName;
        }
        Ymmlog.i(TAG, "set packageName :" + packageName);
        AppMethodBeat.o(207536);
    }

    public static Application getApplication() {
        return application;
    }


    public static String getPackageName() {
        AppMethodBeat.i(207537);
        Ymmlog.i(TAG, "packageName :" + packageName);
        String str = packageName;
        AppMethodBeat.o(207537);
        return str;
    }

    /**
     * Collects the app version name and code, the platform, the package name as appType, the OS
     * release and the ROM name and version into a map, then serializes it with JsonUtil.
     */
    public static String getClientInfo() {
        AppMethodBeat.i(207538);
        Map<String, Object> map = new HashMap<>();
        map.put("appVersionName", AppVersionMgr.getVerName(ContextUtil.get()));
        map.put("appVersionCode", AppVersionMgr.getVerCode(ContextUtil.get()));
        map.put("platform", "android");
        map.put("appType", getPackageName());
        map.put("platformVersion", Build.VERSION.RELEASE);
        map.put("romName", OSUtil.getRom().name());
        map.put("romVersionName", OSUtil.getRom().getVersion());
        String result = JsonUtil.toJson(map);
        AppMethodBeat.o(207538);
        return result;
    }

    public static Activity changePluginToCurrentPlugin(Activity activity) {
        AppMethodBeat.i(207539);
        if (activity == null) {
            AppMethodBeat.o(207539);
            return null;
        }
        try {
            // This local variable shadows the static field, so the field is read below explicitly
            // as PluginUtil.packageName.
            String packageName = activity.getApplicationContext().getApplicationInfo().packageName;
            // An activity already in this package, or one whose package is unknown, is returned
            // unchanged.
            if (TextUtils.isEmpty(packageName) || packageName.equals(PluginUtil.packageName)) {
                AppMethodBeat.o(207539);
                return activity;
            } else {
                // When the activity wraps another Activity as its base context, that inner
                // Activity is the one converted.
                if (activity.getBaseContext() instanceof Activity) {
                    Activity baseActivity = (Activity) activity.getBaseContext();
                    Activity result = (Activity) ApiManager.getImpl(IPluginController.class).host2PluginContext(baseActivity, PluginUtil.packageName);
                    AppMethodBeat.o(207539);
                    return result;
                } else {
                    Activity result = (Activity) ApiManager.getImpl(IPluginController.class).host2PluginContext(activity, PluginUtil.packageName);
                    AppMethodBeat.o(207539);
                    return result;
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and the original activity is returned below.
            Ymmlog.w(TAG, "changePluginToCurrentPlugin" + " fail = " + e.toString());
        }
        AppMethodBeat.o(207539);
        return activity;
    }

    public static Context changePluginToCurrentPlugin(Context context) {
        AppMethodBeat.i(207540);
        if (context == null) {
            AppMethodBeat.o(207540);
            return null;
        }
        // Only Activity contexts are converted. Any other context is returned as it is.
        if (context instanceof Activity) {
            Activity result = changePluginToCurrentPlugin((Activity) context);
            AppMethodBeat.o(207540);
            return result;
        }
        AppMethodBeat.o(207540);
        return context;
    }
}
