/*
 * Stand-in for the host app's config centre (newer API): server-side settings by namespace and
 * key.
 */
package com.lorvonix.biz.configcenter.service;

public interface MBConfigService {
    /** The value of key in namespace, of defaultValue's type, or defaultValue when it is not set. */
    <T> T getConfig(String namespace, String key, T defaultValue);
}
