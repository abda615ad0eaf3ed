/*
 * Stand-in for the host app's common services: the app's client type and user type.
 */
package com.lorvonix.lib.common_service;

public interface AppInfoService {
}
