// Stand-in for the maker's network library type com.mb.lib.network.service.MBNetwork: a module's
// network, creating its back-end services as ServiceManager does, and keeping the header providers that
// every request's headers come from.
package com.mb.lib.network.service;

import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MBNetwork implements NetworkModuleService {
    private static final Map<String, HttpHeaderProvider> HEADER_PROVIDERS = new LinkedHashMap<>();

    public <T> T getService(Class<T> service) {
        return ServiceManager.getService(service);
    }

    public <T> T getService(CommonConfig config, Class<T> service) {
        return ServiceManager.getService(config, service);
    }

    @Override
    public void addHttpHeaderProvider(String name, HttpHeaderProvider provider) {
        synchronized (HEADER_PROVIDERS) {
            HEADER_PROVIDERS.put(name, provider);
        }
    }

    public static List<HttpHeaderProvider> headerProviders() {
        synchronized (HEADER_PROVIDERS) {
            return new ArrayList<>(HEADER_PROVIDERS.values());
        }
    }
}
