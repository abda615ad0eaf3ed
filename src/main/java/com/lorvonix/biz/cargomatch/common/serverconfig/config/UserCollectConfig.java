package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;

/**
 * 用户信息收集配置
 */
public class UserCollectConfig extends Config {

    /**
     * 是否需要收集司机信息
     */
    public boolean needCollect;

    /**
     * Never returns null: with no stored entry a fresh instance with defaults comes back.
     */
    public static UserCollectConfig getConfig() {
        UserCollectConfig config = CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.USER_COLLECT);
        return config != null ? config : new UserCollectConfig();
    }
}
