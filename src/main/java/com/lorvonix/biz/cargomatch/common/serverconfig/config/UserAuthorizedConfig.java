/*
 * Supplies server-set texts for an authorized driver who enters cargo detail or places a call from
 * the cargo list. The texts are read through getConfig under the USER_AUTHORIZED key.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;

/**
 * 用户已授权（司机）
 */
public class UserAuthorizedConfig extends Config {

    /**
     * 从货源列表进入详情的文案配置
     */
    public String enterDetailThroughCargoListText;

    /**
     * 从货源列表拨打电话的文案配置
     */
    public String callCargoThroughCargoListText;

    // Never null; with no stored entry both texts are null.
    public static UserAuthorizedConfig getConfig() {
        UserAuthorizedConfig config = CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.USER_AUTHORIZED);
        return config != null ? config : new UserAuthorizedConfig();
    }
}
