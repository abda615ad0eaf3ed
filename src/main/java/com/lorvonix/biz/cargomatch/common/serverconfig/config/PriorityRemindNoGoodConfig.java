/*
 * Tip text, button name and jump link for the no-quality-cargo banner.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

/**
 * 众包司机，在货源列表有货优质货，title的文案差异
 */
public class PriorityRemindNoGoodConfig extends Config {

    public String tips;
    public String buttonName;
    public String  jumpLinkUrl;
}
