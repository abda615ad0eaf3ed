/*
 * Stand-in for the host app's common services: the app's launch times.
 */
package com.lorvonix.lib.common_service.launch;

public interface AppLaunchTimeService {
    /** When the host started loading the plug-in, in epoch milliseconds. */
    long getLaunchTimeInfo(String pluginName);
}
