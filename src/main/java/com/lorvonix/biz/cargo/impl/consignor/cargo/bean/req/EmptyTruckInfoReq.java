package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * The empty truck a driver offers for good-cargo recommendations.
 */
public class EmptyTruckInfoReq implements IGsonBean {
    public int startCity;
    public String startAddress;
    public String endCity;
    public int truckType;
    public double truckLength;
    public double weight;
    public double capacity;
    public int cargoType;
    public int cargoPackingType;
    public int lcl;
}
