/*
 * Stand-in for the host app's plug-in framework: the services of plug-ins that load later.
 */
package com.lorvonix.lib.plugin.service;

public interface IYmmPluginServiceManager {
    /** listener gets the service once the plug-in that registers it has loaded. */
    <T> void loadPluginServiceAsync(Class<T> serviceClass, OnServiceReadyListener<T> listener);
}
