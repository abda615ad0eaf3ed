package com.lorvonix.biz.cargomatch.common.serverconfig.config;

/**
 * 货源列表策略新搜索灰度
 */
public class MainSearchFilterGrayConfig extends Config {

    /**
     * Defaults to 0 when the server omits it.
     */
    public int grayValue;

}
