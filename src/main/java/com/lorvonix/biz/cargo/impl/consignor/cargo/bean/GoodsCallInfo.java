package com.lorvonix.biz.cargo.impl.consignor.cargo.bean;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * A driver who called about a cargo, in the cargo detail.
 */
public class GoodsCallInfo implements IGsonBean, Serializable {
}
