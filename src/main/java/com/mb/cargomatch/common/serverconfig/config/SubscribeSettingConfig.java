package com.mb.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.mb.cargomatch.common.serverconfig.CMConfigConstants;
import com.mb.cargomatch.common.serverconfig.CMConfigManager;

/**
 * 订阅设置
 */
public class SubscribeSettingConfig extends Config {
    /**
     * 灰度开关
     */
    public int gray;

    /**
     * Never returns null: with nothing loaded under this code a fresh instance with defaults comes
     * back.
     */
    public static SubscribeSettingConfig getConfig() {
        Config config = CMConfigManager.getInstance().getConfig(CMConfigConstants.SUBSCRIBE_SETTING);
        return config instanceof SubscribeSettingConfig ? (SubscribeSettingConfig) config : new SubscribeSettingConfig();
    }

    /**
     * 命中灰度
     */
    public boolean isHitGray() {
        return gray == 1;
    }
}
