/*
 * Carries one server-set count: how many times the system-notification popup is shown when route
 * subscription is turned on.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;

public class SubscribeRouteLineConfig extends Config {

    /**
     * 开启订阅线路时，系统通知弹窗提示次数
     */
    public int subscribeSystemNoticePopUpTimes;

    /**
     * Reads entry 55000 and never returns null; with no stored entry the count is 0.
     */
    public static SubscribeRouteLineConfig getConfig() {
        SubscribeRouteLineConfig config = (SubscribeRouteLineConfig) CMModuleHelper.getConfigHelper()
                .getConfig(55000);
        return config != null ? config : new SubscribeRouteLineConfig();
    }
}
