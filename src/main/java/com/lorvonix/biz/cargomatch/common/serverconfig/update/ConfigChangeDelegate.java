package com.lorvonix.biz.cargomatch.common.serverconfig.update;

import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The config-change listeners by business type; each updated config goes to the listeners of its
 * type.
 */
public class ConfigChangeDelegate {

    private final Map<Integer, List<ConfigChangeListener<? extends Config>>> listeners = new ConcurrentHashMap<>();

    public synchronized <T extends Config> void registerConfigChangeListener(int configBizType, ConfigChangeListener<T> listener) {
        if (listener == null) {
            return;
        }
        List<ConfigChangeListener<? extends Config>> list = listeners.get(configBizType);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(configBizType, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public <T extends Config> void unregisterConfigChangeListener(int configBizType, ConfigChangeListener<T> listener) {
        List<ConfigChangeListener<? extends Config>> list = listeners.get(configBizType);
        if (list != null) {
            list.remove(listener);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dispatchUpdate(List<Config> configs) {
        if (configs == null) {
            return;
        }
        for (Config config : configs) {
            List<ConfigChangeListener<? extends Config>> list = listeners.get(config.businessType);
            if (list != null) {
                for (ConfigChangeListener listener : list) {
                    listener.onChange(config);
                }
            }
        }
    }
}
