/*
 * Stand-in for the host app's config centre: server-side settings by namespace and key.
 */
package com.lorvonix.biz.configcenter.service;

public interface ConfigCenterService {
    /** The value of key in namespace, of defaultValue's type, or defaultValue when it is not set. */
    <T> T getConfig(String namespace, String key, T defaultValue);

    /** A value of the config centre's "nj" namespace. */
    <T> T getNjConfig(String key, T defaultValue);
}
