package com.mb.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.mb.cargomatch.common.serverconfig.CMConfigConstants;
import com.mb.cargomatch.common.serverconfig.CMConfigManager;

/**
 * 消息推送 猜你感兴趣 配置
 */
public class PushMessageRecommendConfig extends Config {
    // 列表不足一页时是否补充猜你感兴趣货源
    public boolean extraCargosGrayed;

    /**
     * Never returns null: with nothing loaded under this code a fresh instance with defaults comes
     * back.
     */
    public static PushMessageRecommendConfig getConfig() {
        Config config = CMConfigManager.getInstance().getConfig(CMConfigConstants.PUSH_MESSAGE_RECOMMEND_CONFIG_CODE);
        return config instanceof PushMessageRecommendConfig ? (PushMessageRecommendConfig) config : new PushMessageRecommendConfig();
    }
}
