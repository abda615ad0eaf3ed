/*
 * Stand-in for the host app's config centre (newer API): server-side settings by namespace and key.
 */
package com.lorvonix.biz.configcenter.service;

public interface MBConfigService {
}
