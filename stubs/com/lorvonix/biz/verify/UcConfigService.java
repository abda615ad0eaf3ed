/*
 * Stand-in for the host app's user centre: its config values.
 */
package com.lorvonix.biz.verify;

public interface UcConfigService {
    Object getUserCenterConfig(String key);
}
