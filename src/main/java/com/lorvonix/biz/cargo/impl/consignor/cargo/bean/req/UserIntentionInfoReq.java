package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * The route and truck a driver intends to find cargo for. ends and cargoTypes are
 * comma-separated; lclType -1 means not set.
 */
public class UserIntentionInfoReq implements IGsonBean {
    public int start;
    public String ends;
    public int truckTypes;
    public Double truckLengths;
    public String cargoTypes;
    public int lclType = -1;
}
