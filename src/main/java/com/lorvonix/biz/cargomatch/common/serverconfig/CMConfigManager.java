/*
 * Keeps an in-memory map of server-delivered configs, keyed by business type and filled from a
 * JSON list cached in MMKV. init first loads that cache, then requests a fresh list for the last
 * city id, then subscribes to config-change pushes. A successful response is written back to MMKV
 * (and to a separate KV file), then parsed again from MMKV into the map, and the changed entries
 * are handed to ConfigChangeDelegate. A push message or manualNotifyUpdate starts the same
 * request. Its type list does not reach the server; it only limits which entries are refreshed and
 * dispatched afterwards.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.core.SilentCallback;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigDeserializer;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigSource;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.NotifyUpdateMessage;
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigChangeDelegate;
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigChangeListener;
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigStatusChangeListener;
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
     * Push type that initConfigChangeLCPushConsumer subscribes to.
     */
    private static final String LC_PUSH_TYPE = "business-config-change";

    /**
     * MMKV key holding the raw JSON array of configs; it is written after each successful request
     * and is the only source transformLocalStorageConfig parses.
     */
    private static final String SERVER_CONFIG_STORAGE_KEY = "server_config_storage_key";
    /**
     * File and key for a second copy of the same list, saved through KVStoreHelper; this class
     * never reads that copy back.
     */
    private String FILE = "bridge_storage";
    private String SERVER_CONFIG_STORAGE_KEY_FOR_RN = "server_config_storage_key_for_rn";

    /**
     * Entries are only put, never removed, so a type absent from the latest server list keeps its
     * previous value until the process ends.
     */
    private final Map<Integer, Config> configs;

    private final ConfigChangeDelegate delegate;

    /**
     * Plain ArrayList: add allows duplicates, so a listener registered twice gets onComplete
     * twice, and unregister removes just one occurrence.
     */
    private final List<ConfigStatusChangeListener> statusChangeListeners;

    /**
     * A single flag rather than a count: it is set at the start of every request and cleared by
     * whichever request completes first.
     */
    private boolean isRequesting;

    /**
     * The JVM initializes Holder on the first getInstance call, which creates exactly one manager
     * without explicit locking.
     */
    private static final class Holder {
        private static final CMConfigManager INSTANCE = new CMConfigManager();
    }

    private CMConfigManager() {
        configs = new ConcurrentHashMap<>();
        delegate = new ConfigChangeDelegate();
        statusChangeListeners = new ArrayList<>();
    }

    public static CMConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The cache is loaded before the network call, so getConfig can return values from the last
     * run while the request is in flight. The empty lists mean no type filter.
     */
    public void init() {
        Ymmlog.d(TAG, "init: ");
        transformLocalStorageConfig(Collections.emptyList());
        requestServerConfig(Collections.emptyList());
        initConfigChangeLCPushConsumer();
    }

    /**
     * Only cityId goes into the request body, so the server always returns the full list;
     * changeBussinessTypes is only used when reloading after success.
     */
    private void requestServerConfig(final List<Integer> changeBussinessTypes) {
        Ymmlog.d(TAG, " requestServerConfig " + JsonUtil.toJson(changeBussinessTypes));
        isRequesting = true;
        final Map<String, Integer> requestMap = new HashMap<>();
        requestMap.put("cityId", SubscribeCookies.getLastCityId());
        CMModuleHelper.getNetwork().getService(Service.class)
                .getConfiguration(requestMap)
                .enqueue(new SilentCallback<ConfigSource>() {
                    @Override
                    public void onBizSuccess(ConfigSource configSource) {
                        super.onBizSuccess(configSource);
                        // The response is stored before the reload because
                        // transformLocalStorageConfig reads from MMKV, not from configSource.
                        MMKV.defaultMMKV().encode(SERVER_CONFIG_STORAGE_KEY, JsonUtil.toJson(configSource.list));
                        KVStoreHelper.save(FILE,SERVER_CONFIG_STORAGE_KEY_FOR_RN, JsonUtils.toJson(configSource.list));
                        transformLocalStorageConfig(changeBussinessTypes);
                        Ymmlog.d(TAG, "onBizSuccess: 接口调用");
                    }

                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        Ymmlog.d(TAG, " onComplete ");
                        isRequesting = false;
                        // Clears the flag before notifying, so a status listener that calls
                        // isRequesting sees false; null entries in the list are skipped.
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
     * Parses the cached JSON with ConfigDeserializer registered for Config. An empty businessTypes
     * list accepts every non-null entry. Example: with cached types 41000 and 42000 and
     * businessTypes [41000], only 41000 is stored and dispatched. If the cache is empty or parses
     * to an empty list, nothing is dispatched.
     */
    private void transformLocalStorageConfig(final List<Integer> businessTypes) {
        final String configs = MMKV.defaultMMKV().decodeString(SERVER_CONFIG_STORAGE_KEY);
        if (!TextUtils.isEmpty(configs)) {
            final Gson gson = new GsonBuilder().registerTypeAdapter(
                    Config.class, new ConfigDeserializer()).
                    create();
            final List<Config> list = gson.fromJson(configs, new TypeToken<List<Config>>() {
            }.getType());
            if (CollectionUtil.isNotEmpty(list)) {
                List<Config> filtered = new ArrayList<>();
                for (Config config : list) {
                    if (config != null) {
                        if (CollectionUtil.isEmpty(businessTypes) || businessTypes.contains(config.businessType)) {
                            this.configs.put(config.businessType, config);
                            filtered.add(config);
                        }
                    }
                }
                // Dispatch happens after the map is updated, so a listener that calls getConfig
                // reads the new value. Dispatch still runs with an empty list when no cached entry
                // matches the filter.
                delegate.dispatchUpdate(filtered);
            }
        }
    }


    private void initConfigChangeLCPushConsumer() {
        final LCPushService pushService = ApiManager.getImpl(LCPushService.class);
        // When no LCPushService is available, no push subscription is made and configs refresh
        // only through init or manualNotifyUpdate.
        if (pushService != null) {
            pushService.addPushConsumer(LC_PUSH_TYPE, new LCPushConsumer() {
                @Override
                public void onPushData(String type, String data) {
                    Ymmlog.i(TAG, " received " + data);
                    if (!TextUtils.isEmpty(data)) {
                        final NotifyUpdateMessage message = JsonUtil.fromJson(data, NotifyUpdateMessage.class);
                        // Messages with no business types are ignored, so a push cannot trigger an
                        // unfiltered refresh.
                        if (message != null && CollectionUtil.isNotEmpty(message.businessTypes)) {
                            requestServerConfig(message.businessTypes);
                        }
                    }
                }
            });
        }
    }

    /**
     * Null and non-positive codes are dropped. A call with no arguments sends nothing, but
     * manualNotifyUpdate(0, null) leaves an empty list, and the request then refreshes and
     * dispatches every type.
     */
    public void manualNotifyUpdate(Integer... bizType) {
        if (bizType != null && bizType.length > 0) {
            final List<Integer> list = new ArrayList<>();
            for (Integer i : bizType) {
                if (i != null && i > 0) {
                    list.add(i);
                }
            }
            requestServerConfig(list);
        }
    }


    public boolean isRequesting() {
        return isRequesting;
    }

    /**
     * Returns null for a code of zero or less and for a type not yet loaded. T is chosen by the
     * caller and the cast is unchecked, so a caller expecting the wrong subclass gets a
     * ClassCastException where it assigns the result.
     */
    @SuppressWarnings({"unchecked"})
    public <T extends Config> T getConfig(int configBizType) {
        if (configBizType > 0) {
            Config config = configs.get(configBizType);
            if (config != null) {
                return (T) config;
            }
        }
        return null;
    }

    public void registerConfigStatusChangeListener(ConfigStatusChangeListener listener) {
        statusChangeListeners.add(listener);
    }

    public void unregisterConfigStatusChangeListener(ConfigStatusChangeListener listener) {
        statusChangeListeners.remove(listener);
    }

    /**
     * Listeners are kept by ConfigChangeDelegate, which receives the filtered list from each
     * dispatchUpdate call.
     */
    public <T extends Config> void registerConfigChangeListener(int configBizType, ConfigChangeListener<T> listener) {
        delegate.registerConfigChangeListener(configBizType, listener);
    }

    public <T extends Config> void unregisterConfigChangeListener(int configBizType, ConfigChangeListener<T> listener) {
        delegate.unregisterConfigChangeListener(configBizType, listener);
    }

    /**
     * Retrofit service used by requestServerConfig; the body is a map with only the cityId entry.
     */
    interface Service {
        @POST("rosemary/configDelivery/listConfigDeliveryOptionsV2")
        Call<ConfigSource> getConfiguration(@Body Map<String, Integer> requestMap);
    }
}
