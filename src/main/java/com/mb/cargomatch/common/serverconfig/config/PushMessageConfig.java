package com.mb.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.mb.cargomatch.common.serverconfig.CMConfigConstants;
import com.mb.cargomatch.common.serverconfig.CMConfigManager;

/**
 * 消息推送配置
 */
public class PushMessageConfig extends Config {
    // 首页听单是否展示推荐货源
    public boolean showHomePageListenRecommendCargo;

    /**
     * Never returns null: with nothing loaded under this code a fresh instance with defaults comes
     * back.
     */
    public static PushMessageConfig getConfig() {
        Config config = CMConfigManager.getInstance().getConfig(CMConfigConstants.PUSH_MESSAGE_CONFIG_CODE);
        return config instanceof PushMessageConfig ? (PushMessageConfig) config : new PushMessageConfig();
    }
}
