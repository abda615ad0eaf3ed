package com.lorvonix.lib.plugin.service.impl;

import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IYmmPluginServiceManager;
import com.lorvonix.lib.plugin.service.OnServiceReadyListener;

/**
 * The host's services of plug-ins that load later, for the stand-in host to register: here every
 * service is registered at the host's start, so a registered service is answered at once; one that
 * no plug-in registers is never answered.
 */
public class HostPluginServiceManager implements IYmmPluginServiceManager {
    @Override
    public <T> void loadPluginServiceAsync(Class<T> serviceClass, OnServiceReadyListener<T> listener) {
        T service = ApiManager.getImpl(serviceClass);
        if (service != null) {
            listener.onServiceReady(service);
        }
    }
}
