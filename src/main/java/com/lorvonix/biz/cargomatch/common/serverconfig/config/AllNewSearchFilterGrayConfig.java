/*
 * Gray-release switch read from the config entry under key 54001; getConfig returns a new instance
 * when nothing is stored, so isHitGray then reports false.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;

/**
 * 货源列表策略新搜索灰度
 */
public class AllNewSearchFilterGrayConfig extends Config {

    public boolean hitGray;

    public static AllNewSearchFilterGrayConfig getConfig() {
        AllNewSearchFilterGrayConfig config = CMModuleHelper.getConfigHelper().getConfig(54001);
        if (config != null) {
            return config;
        } else {
            return new AllNewSearchFilterGrayConfig();
        }
    }

    public boolean isHitGray() {
        return hitGray;
    }
}
