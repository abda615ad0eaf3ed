package com.mb.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.mb.cargomatch.common.serverconfig.CMConfigConstants;
import com.mb.cargomatch.common.serverconfig.CMConfigManager;

/**
 * 零货源处理：卡片的标题、提示图标与跳转，及轮播的停留与自动刷新时间（秒）
 */
public class ZeroCargoConfig extends Config {
    public String leftTitle;
    public String rightTitle;
    public String tipIcon;
    public String jumpUrl;
    // 每张卡片停留秒数
    public long stayTime = 3;
    // 轮播一圈后超过该秒数自动刷新
    public long autoRefresh = 60;

    /**
     * Never returns null: with nothing loaded under this code a fresh instance with defaults comes
     * back.
     */
    public static ZeroCargoConfig getConfig() {
        Config config = CMConfigManager.getInstance().getConfig(CMConfigConstants.ZERO_CARGO);
        return config instanceof ZeroCargoConfig ? (ZeroCargoConfig) config : new ZeroCargoConfig();
    }
}
