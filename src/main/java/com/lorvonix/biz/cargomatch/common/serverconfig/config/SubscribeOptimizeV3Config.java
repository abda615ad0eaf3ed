package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;

/**
 * 订阅优化3期配置
 */
public class SubscribeOptimizeV3Config extends Config {
    /**
     * 司机角标付款引导的一天展示次数
     */
    public int syncPromptOneDayCount;
    /**
     * 司机角标引导的总展示次数
     */
    public int syncPromptMaxTotalCount;
    /**
     * 是否灰度化
     */
    public int isGray;

    /**
     * Never returns null: with no stored entry a fresh instance with defaults comes back.
     */
    public static SubscribeOptimizeV3Config getConfig() {
        SubscribeOptimizeV3Config config = CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.SUBSCRIBE_OPTIMIZE_V3);
        return config != null ? config : new SubscribeOptimizeV3Config();
    }
}
