/*
 * Event for a new-cargo publish push. The three checks classify bizType by exact string match, so
 * a null bizType or any other code returns false for all three.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 新货推送事件
 */
public class GoodsPublishNotifyEvent extends BaseEvent implements IGsonBean {

    public String bizType;
    public long cargoId;
    public int cargoType;
    /**
     * Defaults to empty rather than null.
     */
    public String pushScene = "";

    /**
     * 是否为短途货源（业务属性）
     */
    public boolean isShortDistance() {
        return "30055".equals(bizType);
    }

    /**
     * 是否为好货货源（业务属性）
     */
    public boolean isGoodCargo() {
        return "30058".equals(bizType);
    }

    /**
     * 是否为精品货源（业务属性）
     */
    public boolean isExcellentCargo() {
        return "33033".equals(bizType);
    }
}
