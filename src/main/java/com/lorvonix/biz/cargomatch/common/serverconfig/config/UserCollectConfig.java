package com.lorvonix.biz.cargomatch.common.serverconfig.config;

/**
 * 用户信息收集配置
 */
public class UserCollectConfig extends Config {

    /**
     * 是否需要收集司机信息
     */
    public boolean needCollect;

}
