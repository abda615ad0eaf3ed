package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * Request body of phoneDeal: the deal a driver reached with a shipper on the phone.
 */
public class PhoneDealRequest implements IGsonBean {
    public long cargoId;
    public String driverUserId;
    public boolean showBJTime;
    public String timestamp;
}
