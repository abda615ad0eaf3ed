package com.mb.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.mb.cargomatch.common.serverconfig.CMConfigConstants;
import com.mb.cargomatch.common.serverconfig.CMConfigManager;

/**
 * 漫游车货源线路泛化
 */
public class WanderCarRouteGeneralizationConfig extends Config {
    public boolean grayed;

    /**
     * Never returns null: with nothing loaded under this code a fresh instance with defaults comes
     * back.
     */
    public static WanderCarRouteGeneralizationConfig getConfig() {
        Config config = CMConfigManager.getInstance().getConfig(CMConfigConstants.WANDER_CAR_ROUTE_GENERALIZATION);
        return config instanceof WanderCarRouteGeneralizationConfig ? (WanderCarRouteGeneralizationConfig) config : new WanderCarRouteGeneralizationConfig();
    }
}
