/*
 * Stand-in for the host app's plug-in framework: the services of plug-ins that load later.
 */
package com.lorvonix.lib.plugin.service;

public interface IYmmPluginServiceManager {
}
