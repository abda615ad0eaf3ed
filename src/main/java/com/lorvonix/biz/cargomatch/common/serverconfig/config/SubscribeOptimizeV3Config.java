package com.lorvonix.biz.cargomatch.common.serverconfig.config;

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

}
