/*
 * Stand-in for the host's service registry (the host app's component core). The host registers
 * its services here at its start and the plug-in registers its own; getImpl answers both.
 */
package com.lorvonix.lib.componentcore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiManager {
    private static final Map<Class<?>, Object> IMPLS = new ConcurrentHashMap<>();

    public ApiManager() {
    }

    public static <T> void registerImpl(Class<T> api, T impl) {
        if (impl == null) {
            IMPLS.remove(api);
        } else {
            IMPLS.put(api, impl);
        }
    }

    public static <T> T getImpl(Class<T> api) {
        return api.cast(IMPLS.get(api));
    }
}
