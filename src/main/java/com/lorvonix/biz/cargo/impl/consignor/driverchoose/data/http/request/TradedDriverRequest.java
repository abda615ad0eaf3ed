package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request;

import com.mb.lib.network.response.IGsonBean;

/**
 * One page of the drivers traded with before, between the trade times before and after.
 */
public class TradedDriverRequest implements IGsonBean {
    public long cargoId;
    public int cargoType;
    public long before;
    public long after;
    public int count;
}
