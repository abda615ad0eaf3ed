/*
 * Gray flag for regional quality cargo recommendation from key 48000; a missing entry gives a new
 * instance, so isHitRegionGoodCargoRecommend returns false.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;

public class RegionRecommendConfig extends Config {

    public boolean hitGray; //是否命中灰度

    public static RegionRecommendConfig getConfig() {
        RegionRecommendConfig config = CMModuleHelper.getConfigHelper().getConfig(48000);
        if (config != null) {
            return config;
        } else {
            return new RegionRecommendConfig();
        }
    }

    public boolean isHitRegionGoodCargoRecommend() {
        return hitGray;
    }
}
