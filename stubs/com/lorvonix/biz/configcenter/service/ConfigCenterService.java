/*
 * Stand-in for the host app's config centre: server-side settings by namespace and key.
 */
package com.lorvonix.biz.configcenter.service;

public interface ConfigCenterService {
}
