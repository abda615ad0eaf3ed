package com.lorvonix.biz.cargo.impl.consignor.cargo.lowfeedback;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * Push telling a shipper that few drivers respond to his cargo, with the price the platform
 * suggests (yuan) for entrusting it.
 */
public class LFPushMsg implements IGsonBean, Serializable {
    public long cargoId;
    public String title;
    public String tip;
    public String cargoInfo;
    public String loadAddress;
    public String unloadAddress;
    public String truckInfo;
    public String price;
    public String priceTip;
}
