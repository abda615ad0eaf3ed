/*
 * Keeps a process-wide cache of server-delivered business configs, keyed by business type code.
 * The server list arrives through a POST request carrying the last city id. It is written to MMKV
 * as JSON, then re-read and parsed back into the in-memory map. Changed configs go to the change
 * delegate, and status listeners are told when each request finishes. init() loads the cache
 * first, then starts a request, then registers for push messages that name the codes to refresh; a
 * push or manualNotifyUpdate starts the same request path.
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
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CCConfigManager {

    private static final String TAG = CCConfigManager.class.getSimpleName();

    /**
     * Set to true when a request is enqueued and back to false only in onComplete, so it stays
     * true while a response is outstanding.
     */
    private boolean isRequesting;
    /**
     * Keyed by Config.businessType. If the stored list holds two entries with the same type, the
     * later one overwrites the earlier. Entries filtered out by a code list keep their previous
     * value.
     */
    private final Map<Integer, Config> configs = new ConcurrentHashMap<>();
    private final ConfigChangeDelegate delegate = new ConfigChangeDelegate();
    private final List<ConfigStatusChangeListener> statusChangeListeners = new ArrayList<>();

    /**
     * Holds the JSON of the last full server list, so configs survive restarts and can be reloaded
     * before the network answers.
     */
    private static final String SERVER_CONFIG_STORAGE_KEY = "cc_server_config_storage_key";
    private static final String LC_PUSH_TYPE = "business-config-change";

    /**
     * The body only ever carries cityId; the requested codes are never sent, so the server always
     * returns its whole list.
     */
    interface Service {
        @POST("/cc-cargo-search-app/configDelivery/listConfigDeliveryOptionsV2")
        Call<ConfigSource> getConfiguration(@Body Map<String, Integer> params);
    }

    public static CCConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance() call, which creates the single
     * instance lazily under the JVM's class-init locking.
     */
    private static final class Holder {
        private static final CCConfigManager INSTANCE = new CCConfigManager();
    }

    private CCConfigManager() {

    }

    /**
     * The cache is loaded first so getConfig() can answer from the last session while the request
     * is in flight; both calls pass an empty list, meaning every business type is applied.
     */
    public void init() {
        Ymmlog.d(TAG, "init: ");
        transformLocalStorageConfig(Collections.emptyList());
        requestServerConfig(Collections.emptyList());
        initConfigChangeLCPushConsumer();
    }

    /**
     * The codes only decide which entries are applied after the response. For example, codes
     * [41002] still fetch and store the full list, but only the entry with businessType 41002 is
     * put into configs and dispatched.
     */
    private void requestServerConfig(List<Integer> codes) {
        Ymmlog.d(TAG, " requestServerConfig " + JsonUtil.toJson(codes));
        isRequesting = true;
        Map<String, Integer> params = new HashMap<>();
        params.put("cityId", SubscribeCookies.getLastCityId());
        CMModuleHelper.getNetwork()
                .getService(CCConfigManager.Service.class)
                .getConfiguration(params)
                .enqueue(new SilentCallback<ConfigSource>() {
                    @Override
                    public void onBizSuccess(ConfigSource source) {
                        super.onBizSuccess(source);
                        // The whole list is persisted before filtering, so the cache stays
                        // complete even when only some codes are applied.
                        MMKV.defaultMMKV().encode(SERVER_CONFIG_STORAGE_KEY, JsonUtil.toJson(source.list));
                        // The configs are re-read from storage rather than taken from source.list,
                        // so parsing always goes through ConfigDeserializer and matches the
                        // startup path.
                        transformLocalStorageConfig(codes);

                        Ymmlog.d(TAG, "onBizSuccess: 接口调用");
                    }

                    @Override
                    public void onComplete(Call<ConfigSource> call) {
                        super.onComplete(call);
                        Ymmlog.d(TAG, " onComplete ");
                        isRequesting = false;

                        // Listeners are called in registration order; null entries are skipped.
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
     * Does nothing if nothing is stored or the parsed list is empty.
     */
    private void transformLocalStorageConfig(List<Integer> codes) {
        String str = MMKV.defaultMMKV().decodeString(SERVER_CONFIG_STORAGE_KEY);
        if (!TextUtils.isEmpty(str)) {
            // The custom adapter is registered for Config so each element can be deserialized by
            // ConfigDeserializer instead of Gson's default reflection.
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
                // Called even when no entry matched the codes, in which case an empty list is
                // dispatched.
                delegate.dispatchUpdate(newConfigs);
            }
        }
    }

    /**
     * Without a registered LCPushService implementation no consumer is added and configs refresh
     * only at init or through manualNotifyUpdate.
     */
    private void initConfigChangeLCPushConsumer() {
        LCPushService lcPushService = ApiManager.getImpl(LCPushService.class);
        if (lcPushService != null) {
            lcPushService.addPushConsumer(LC_PUSH_TYPE, new LCPushConsumer() {
                @Override
                public void onPushData(String type, String message) {
                    Ymmlog.i(TAG, " received " + message);
                    if (!TextUtils.isEmpty(message)) {
                        NotifyUpdateMessage configMessage = JsonUtil.fromJson(message, NotifyUpdateMessage.class);
                        // Messages that fail to parse or name no business types are ignored, so
                        // they never trigger a full refresh.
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
     * Null and non-positive codes are dropped. If every code is dropped, for example
     * manualNotifyUpdate(0, null), newCodes is empty and the request then applies every config.
     * Calling it with no arguments does nothing.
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

    /**
     * Returns null for code <= 0 or an unknown code. The cast is unchecked, so a T that does not
     * match the stored subclass fails with ClassCastException at the caller's assignment.
     */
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
     * Plain list add: the same listener registered twice is notified twice, and each unregister
     * removes only one occurrence.
     */
    public void registerConfigStatusChangeListener(ConfigStatusChangeListener listener) {
        statusChangeListeners.add(listener);
    }

    public void unregisterConfigStatusChangeListener(ConfigStatusChangeListener listener) {
        statusChangeListeners.remove(listener);
    }

    /**
     * Per-code change listeners are kept by the delegate, which receives every batch passed to
     * dispatchUpdate.
     */
    public <T extends Config> void registerConfigChangeListener(int code, ConfigChangeListener<T> listener) {
        delegate.registerConfigChangeListener(code, listener);
    }

    public <T extends Config> void unregisterConfigChangeListener(int code, ConfigChangeListener<T> listener) {
        delegate.unregisterConfigChangeListener(code, listener);
    }
}
