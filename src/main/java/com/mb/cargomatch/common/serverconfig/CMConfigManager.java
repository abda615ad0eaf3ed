/*
 * Holds the main set of server-delivered business configs by business type code, with the same
 * flow as the other manager. It fetches the full list with the last city id and persists it to
 * MMKV. It also saves a second JSON copy through KVStoreHelper. It re-parses the stored list into
 * the in-memory map and notifies the change delegate and the status listeners. init() also starts
 * CCConfigManager. Both managers register a push consumer for the same push type, so one push
 * message triggers a request in each. They read separate MMKV keys and endpoints, so their caches
 * do not overwrite each other.
 */
package com.mb.cargomatch.common.serverconfig;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigDeserializer;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigSource;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.NotifyUpdateMessage;
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigChangeDelegate;
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigChangeListener;
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigStatusChangeListener;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.core.SilentCallback;
import com.tencent.mmkv.MMKV;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CMConfigManager {

    private static final String TAG = CMConfigManager.class.getSimpleName();

    /**
     * FILE and SERVER_CONFIG_STORAGE_KEY_FOR_RN name the KVStoreHelper store and key for the extra
     * copy; they are written only on a successful response and never read here.
     */
    private String FILE = "bridge_storage";
    private String SERVER_CONFIG_STORAGE_KEY_FOR_RN = "server_config_storage_key_for_rn";

    /**
     * True from enqueue until onComplete; it reflects only this manager's requests, not those of
     * CCConfigManager.
     */
    private boolean isRequesting;
    /**
     * Filled from the stored list and keyed by businessType; a later entry with the same type
     * replaces an earlier one.
     */
    private final Map<Integer, Config> configs = new ConcurrentHashMap<>();
    private final ConfigChangeDelegate delegate = new ConfigChangeDelegate();
    private final List<ConfigStatusChangeListener> statusChangeListeners = new ArrayList<>();

    /**
     * Differs from the CCConfigManager key, which keeps the two cached lists apart in the default
     * MMKV instance.
     */
    private static final String SERVER_CONFIG_STORAGE_KEY = "server_config_storage_key";
    private static final String LC_PUSH_TYPE = "business-config-change";

    /**
     * Only cityId is posted, so every request returns the complete list whatever codes triggered
     * it.
     */
    interface Service {
        @POST("rosemary/configDelivery/listConfigDeliveryOptionsV2")
        Call<ConfigSource> getConfiguration(@Body Map<String, Integer> params);
    }

    public static CMConfigManager getInstance() {
        return CMConfigManager.Holder.INSTANCE;
    }

    private static final class Holder {
        private static final CMConfigManager INSTANCE = new CMConfigManager();
    }

    private CMConfigManager() {

    }

    /**
     * Loading the cache before the request lets getConfig() serve the last session's values
     * immediately; the empty lists mean all business types are applied.
     */
    public void init() {
        Ymmlog.d(TAG, "init: ");
        transformLocalStorageConfig(Collections.emptyList());
        requestServerConfig(Collections.emptyList());
        // 建立长链后收到业务配置更新通知
        initConfigChangeLCPushConsumer();
        // The second manager's init runs after this one's push consumer is added, and each loads
        // its own cache and sends its own request.
        CCConfigManager.getInstance().init();
    }

    /**
     * For example, a push naming [54000, 55000] fetches and stores the whole list, but only those
     * two types are updated in configs and dispatched.
     */
    private void requestServerConfig(List<Integer> codes) {
        Ymmlog.d(TAG, " requestServerConfig " + JsonUtil.toJson(codes));
        isRequesting = true;
        Map<String, Integer> params = new HashMap<>();
        params.put("cityId", SubscribeCookies.getLastCityId());
        CMModuleHelper.getNetwork()
                .getService(CMConfigManager.Service.class)
                .getConfiguration(params)
                .enqueue(new SilentCallback<ConfigSource>() {
                    @Override
                    public void onBizSuccess(ConfigSource source) {
                        super.onBizSuccess(source);
                        // Both copies hold the full unfiltered list and are written before
                        // parsing; transformLocalStorageConfig then reads back the MMKV copy only.
                        MMKV.defaultMMKV().encode(SERVER_CONFIG_STORAGE_KEY, JsonUtil.toJson(source.list));
                        KVStoreHelper.save(FILE, SERVER_CONFIG_STORAGE_KEY_FOR_RN, JsonUtils.toJson(source.list));
                        transformLocalStorageConfig(codes);
                        Ymmlog.d(TAG, "onBizSuccess: 接口调用");
                    }

                    @Override
                    public void onComplete(Call<ConfigSource> call) {
                        super.onComplete(call);
                        Ymmlog.d(TAG, " onComplete ");
                        // Status listeners are notified after the flag is cleared, so
                        // isRequesting() returns false inside their callbacks.
                        isRequesting = false;

                        if (CollectionUtil.isNotEmpty(statusChangeListeners)) {
                            for (ConfigStatusChangeListener statusChangeListener : statusChangeListeners) {
                                if (statusChangeListener != null) {
                                    statusChangeListener.onComplete();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * A missing value or an empty parsed list leaves configs unchanged and dispatches nothing.
     */
    private void transformLocalStorageConfig(List<Integer> codes) {
        String str = MMKV.defaultMMKV().decodeString(SERVER_CONFIG_STORAGE_KEY);
        if (!TextUtils.isEmpty(str)) {
            // Each list element is built by ConfigDeserializer through the adapter registered for
            // Config.
            List<Config> configList = new GsonBuilder().registerTypeAdapter(Config.class, new ConfigDeserializer()).create()
                    .fromJson(str, new TypeToken<List<Config>>() {
                    }.getType());
            if (CollectionUtil.isNotEmpty(configList)) {
                List<Config> newConfigs = new ArrayList<>();
                for (Config config : configList) {
                    if (config != null) {
                        // 如果传入的code列表为空，则更新所有的
                        // 否则只更新在code中的
                        if (CollectionUtil.isEmpty(codes)
                                || codes.contains(config.businessType)) {
                            configs.put(config.businessType, config);
                            newConfigs.add(config);
                        }
                    }
                }
                // A filtered run that matches no entry still dispatches an empty list.
                delegate.dispatchUpdate(newConfigs);
            }
        }
    }

    private void initConfigChangeLCPushConsumer() {
        LCPushService lcPushService = ApiManager.getImpl(LCPushService.class);
        if (lcPushService != null) {
            lcPushService.addPushConsumer(LC_PUSH_TYPE, new LCPushConsumer() {
                @Override
                public void onPushData(String type, String message) {
                    Ymmlog.i(TAG, " received " + message);
                    if (!TextUtils.isEmpty(message)) {
                        // Messages that cannot be parsed or carry no business types start no
                        // request.
                        NotifyUpdateMessage configMessage = JsonUtil.fromJson(message, NotifyUpdateMessage.class);
                        if (configMessage != null
                                && CollectionUtil.isNotEmpty(configMessage.businessTypes)) {
                            requestServerConfig(configMessage.businessTypes);
                        }
                    }
                }
            });
        }
    }

    /**
     * Codes that are null or <= 0 are removed. If none remain, the empty list makes the request
     * refresh every config instead of none, as with manualNotifyUpdate(-1). No arguments means no
     * request.
     */
    public void manualNotifyUpdate(Integer... codes) {
        if (codes != null && codes.length > 0) {
            List<Integer> newCodes = new ArrayList<>();
            for (Integer code : codes) {
                if (code != null && code > 0) {
                    newCodes.add(code);
                }
            }
            requestServerConfig(newCodes);
        }
    }

    public boolean isRequesting() {
        return isRequesting;
    }

    @SuppressWarnings("unchecked")
    public <T extends Config> T getConfig(int code) {
        if (code > 0) {
            Config config = configs.get(code);
            if (config != null) {
                return (T) config;
            }
        }
        return null;
    }

    /**
     * Listeners are stored in a plain list: duplicates are kept and notified once per
     * registration.
     */
    public void registerConfigStatusChangeListener(ConfigStatusChangeListener listener) {
        statusChangeListeners.add(listener);
    }

    public void unregisterConfigStatusChangeListener(ConfigStatusChangeListener listener) {
        statusChangeListeners.remove(listener);
    }

    /**
     * Change listeners are held per code by the delegate, which receives each list passed to
     * dispatchUpdate.
     */
    public <T extends Config> void registerConfigChangeListener(int code, ConfigChangeListener<T> listener) {
        delegate.registerConfigChangeListener(code, listener);
    }

    public <T extends Config> void unregisterConfigChangeListener(int code, ConfigChangeListener<T> listener) {
        delegate.unregisterConfigChangeListener(code, listener);
    }
}
