/*
 * Event for a priority good-cargo push, carrying bizType, cargoId and cargoType.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

//优选好货推送
public class PriorityPublishNotifyEvent extends BaseEvent implements IGsonBean {
    public String bizType;
    public long cargoId;
    public int cargoType;
}
