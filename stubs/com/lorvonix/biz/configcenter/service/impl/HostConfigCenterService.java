package com.lorvonix.biz.configcenter.service.impl;

import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.configcenter.service.MBConfigService;

/**
 * Stand-in for the host's config centre (its server is not rebuilt): a value is the one of the
 * setting host.config.<namespace>.<key>, read as the default value's type; an unset or unreadable
 * value answers the default.
 */
public class HostConfigCenterService implements ConfigCenterService, MBConfigService {
    private static final String PREFIX = "host.config.";
    private static final String NJ_NAMESPACE = "nj";

    @Override
    public <T> T getConfig(String namespace, String key, T defaultValue) {
        String value = System.getProperty(PREFIX + namespace + "." + key);
        if (value == null || defaultValue == null) {
            return value == null ? defaultValue : cast(value);
        }
        try {
            if (defaultValue instanceof Integer) {
                return cast(Integer.valueOf(value.trim()));
            }
            if (defaultValue instanceof Long) {
                return cast(Long.valueOf(value.trim()));
            }
            if (defaultValue instanceof Double) {
                return cast(Double.valueOf(value.trim()));
            }
            if (defaultValue instanceof Boolean) {
                return cast(Boolean.valueOf(value.trim()));
            }
            return cast(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public <T> T getNjConfig(String key, T defaultValue) {
        return getConfig(NJ_NAMESPACE, key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }
}
