package com.lorvonix.biz.biz_coldtruck.util;

import com.lorvonix.biz.biz_coldtruck.model.ColdConfigData;
import com.lorvonix.biz.cargomatch.CMModuleHelper;

/**
 * Reads and writes the cold-truck settings kept on the device.
 */
public class ColdUtils {

    private static final String KEY_COLD_CONFIG = "cold_config";

    /**
     * The stored settings, or the defaults when none are stored.
     */
    public static ColdConfigData getColdConfig() {
        ColdConfigData config = CMModuleHelper.getStorage().get(KEY_COLD_CONFIG, ColdConfigData.class);
        return config == null ? new ColdConfigData() : config;
    }

    public static void updateColdConfig(ColdConfigData config) {
        CMModuleHelper.getStorage().put(KEY_COLD_CONFIG, config);
    }
}
