package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity;

import com.mb.lib.network.response.IGsonBean;

/**
 * An option card of a cargo on the blackboard.
 */
public class Option implements IGsonBean {
}
