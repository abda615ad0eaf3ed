// Stand-in for the maker's network library type com.lorvonix.lib.network.core.ServiceManager: creates
// the back-end service interfaces with Retrofit (served), from the default config or a given one.
package com.lorvonix.lib.network.core;

public final class ServiceManager {
    private ServiceManager() {
    }

    public static <T> T getService(Class<T> service) {
        return getService(CommonConfig.getDefault(), service);
    }

    /** A service whose requests go to the given base URL instead of the default one. */
    public static <T> T getService(String baseUrl, Class<T> service) {
        return getService(new CommonConfig(CommonConfig.defaultBuilder().baseUrl(baseUrl)), service);
    }

    public static <T> T getService(CommonConfig config, Class<T> service) {
        return config.retrofitBuilder().client(CommonConfig.CLIENT).build().create(service);
    }
}
