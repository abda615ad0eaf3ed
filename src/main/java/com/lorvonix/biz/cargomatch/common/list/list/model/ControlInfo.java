/*
 * Three display texts for a cargo item, truck type, goods and address, with both Gson and Java
 * serialization markers.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class ControlInfo implements IGsonBean, Serializable {

    /**
     * 车型描述
     */
    public String truckType;
    /**
     * 物品描述
     */
    public String cargoType;
    /**
     * 装卸货地址
     */
    public String address;
}
