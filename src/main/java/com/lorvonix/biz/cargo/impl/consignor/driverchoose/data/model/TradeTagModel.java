package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * A trait tag of a driver, shown as an icon that may link somewhere.
 */
public class TradeTagModel implements IGsonBean {
    public String iconUrl;
    public String jumpUrl;
}
