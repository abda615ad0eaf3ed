package com.lorvonix.biz.cargomatch.common.serverconfig.config;

/**
 * 列表自动筛选
 */
public class ListFilterConfig extends Config {
    /**
     * Kept as a raw string; null when absent.
     */
    public String filterData;
}
