/*
 * Holds server-set settings for the new subscription step guide: a gray switch and two popup
 * texts. getConfig reads entry 25000 from the module config helper and never returns null; with no
 * stored entry, gray is 0 and both texts are null.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;

/**
 * 订阅新增优化项 - 新规订阅步骤指引
 */
public class SubscribeAddOptimizeConfig extends Config {

    /**
     * 灰度开关
     */
    public int gray;

    /**
     * 引导弹窗 - 关闭按钮展示文案
     */
    public String addLineButtonText;

    /**
     * 引导弹窗 - 简单流程页标题
     */
    public String addLinePageTitle;

    public static SubscribeAddOptimizeConfig getConfig() {
        // The cast assumes entry 25000 holds this type; any other stored type throws
        // ClassCastException here.
        SubscribeAddOptimizeConfig config = (SubscribeAddOptimizeConfig) CMModuleHelper.getConfigHelper()
                .getConfig(25000);
        return config != null ? config : new SubscribeAddOptimizeConfig();
    }

    /**
     * 命中灰度
     */
    public boolean isHitGray() {
        // Only exactly 1 counts as a hit, so 0, 2 or negative values all mean off.
        return gray == 1;
    }

    /**
     * 引导弹窗 - 关闭按钮展示文案
     */
    public String getAddLineButtonText() {
        return addLineButtonText;
    }

    /**
     * 引导弹窗 - 简单流程页标题
     */
    public String getAddLinePageTitle() {
        return addLinePageTitle;
    }
}
