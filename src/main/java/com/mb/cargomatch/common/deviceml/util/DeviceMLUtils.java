/*
 * Gates the on-device ML feature and reads a model name from per-user key-value storage.
 * deviceMLSDKSwitch returns true only when the remote config has enable set to 1, the first
 * supported 64-bit ABI is arm64-v8a and the device runs API 29 (Android 10) or higher; it logs the
 * first check that fails.
 */
package com.mb.cargomatch.common.deviceml.util;

import android.os.Build;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.modulehelper.usually.CMAccountHelper;
import com.mb.framework.MBModule;
import com.lorvonix.biz.configcenter.service.MBConfigService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.storage.service.KVStorage;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceMLUtils {
    // 本地日志TAG
    private static final String TAG = "DeviceMLUtils";

    /**
     * 是否开启端智能功能
     */
    public static boolean deviceMLSDKSwitch() {

        if (!DeviceMLUtils.isEnable()) {
            Ymmlog.e(TAG, "端智能总开关未开启！");
            return false;
        }

        if (!is64BitAbis()) {
            Ymmlog.e(TAG, "端智能功能暂不支持32位的手机。");
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Ymmlog.e(TAG, "端智能功能暂不支持 android 10 以下的手机。");
            return false;
        }

        return true;
    }

    /**
     * 是否为64位手机
     */
    private static boolean is64BitAbis() {
        // Only the first entry is compared, so a device whose first 64-bit ABI is x86_64 returns
        // false.
        String[] supported64BitAbis = Build.SUPPORTED_64_BIT_ABIS;
        if (supported64BitAbis != null && supported64BitAbis.length > 0) {
            if (TextUtils.equals(supported64BitAbis[0], "arm64-v8a")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取总开关配置是否开启
     */
    private static boolean isEnable() {
        // The default JSON has enable 0, so a missing config means off; optInt gives 0 for an
        // absent or non-numeric key, and a parse error also yields false.
        String deviceMLConfigStr = ApiManager.getImpl(MBConfigService.class).getConfig("other", "deviceml", "{\"enable\":0,\"timeout\":1,\"maxconcurrent\":3,\"taskinterval\":2}");
        try {
            JSONObject jsonObject = new JSONObject(deviceMLConfigStr);
            return jsonObject.optInt("enable") == 1;
        } catch (JSONException e) {
            Ymmlog.e(TAG, "isEnable " + e.getMessage());
        }
        return false;
    }

    // 运货资源优化模型名称
    private static final String KEY_CARGO_RESORT_OPTIMIZE_MODEL_NAME = "mbdeviceml_model";

    public static String getCargoResortModelName() {
        // Returns the empty default when no name is stored for the current user.
        return (String) userStorage().get(KEY_CARGO_RESORT_OPTIMIZE_MODEL_NAME, "");
    }

    private static KVStorage userStorage() {
        // A non-empty user id selects storage named "storage_" plus that id; otherwise the shared
        // "temp" storage is emptied with removeAll on every call before use.
        String userId = CMAccountHelper.INSTANCE.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            return getStorage("storage_" + userId);
        } else {
            KVStorage kvStorage = getStorage("temp");
            kvStorage.removeAll();
            return kvStorage;
        }
    }

    private static KVStorage getStorage(String name) {
        return MBModule.of("app").kvStorage(name);
    }
}
