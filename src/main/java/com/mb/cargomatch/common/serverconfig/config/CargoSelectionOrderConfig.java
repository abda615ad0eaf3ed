package com.mb.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.mb.cargomatch.common.serverconfig.CMConfigConstants;
import com.mb.cargomatch.common.serverconfig.CMConfigManager;

import java.util.List;

/**
 * 货源选单热度智能排序配置：筛选面板各模块的展示顺序
 */
public class CargoSelectionOrderConfig extends Config {
    public List<String> selectionOrders;

    /**
     * Never returns null: with nothing loaded under this code a fresh instance with defaults comes
     * back.
     */
    public static CargoSelectionOrderConfig getConfig() {
        Config config = CMConfigManager.getInstance().getConfig(CMConfigConstants.CARGO_SELECTION_ORDER_CONFIG);
        return config instanceof CargoSelectionOrderConfig ? (CargoSelectionOrderConfig) config : new CargoSelectionOrderConfig();
    }
}
