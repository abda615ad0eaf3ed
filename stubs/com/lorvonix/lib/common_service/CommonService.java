/*
 * Stand-in for the host app's common services: the user's cities.
 */
package com.lorvonix.lib.common_service;

public interface CommonService {
}
