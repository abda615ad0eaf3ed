package com.lorvonix.biz.cargomatch.common.serverconfig.config;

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
}
