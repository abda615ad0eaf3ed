/*
 * Stand-in for the host app's common services: sharing.
 */
package com.lorvonix.lib.common_service;

public interface ShareService {
}
