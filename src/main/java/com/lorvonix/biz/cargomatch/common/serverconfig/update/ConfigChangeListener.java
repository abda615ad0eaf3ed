package com.lorvonix.biz.cargomatch.common.serverconfig.update;

import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;

/**
 * Told the new config of the business type that it is registered for.
 */
public interface ConfigChangeListener<T extends Config> {
    void onChange(T config);
}
