package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.ship.bean.view;

import com.mb.lib.network.response.IGsonBean;

/**
 * A button of a blackboard component.
 */
public class ButtonComponentBean implements IGsonBean {
    public String text;
}
