/*
 * Every field is boxed or a String, so any field the caller leaves unset stays null and, under
 * Gson's default settings, is left out of the JSON.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * The empty truck a driver offers for good-cargo recommendations.
 */
public class EmptyTruckInfoReq implements IGsonBean {
    public Integer startCity;
    public String startAddress;
    public String endCity;
    public Integer truckType;
    public Double truckLength;
    public Double weight;
    public Double capacity;
    public String cargoType;
    public String cargoPackingType;
    public Integer lcl;
}
