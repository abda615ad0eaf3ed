package com.lorvonix.biz.cargomatch.common.list.list.model;

/**
 * Plain holder with public String fields only. Unlike the other request classes here, it does not
 * implement IGsonBean.
 */
public class NewTriggerRequest {

    /**
     * 大区名
     */
    public String name;

    /**
     * 大区的始发地, city id list, 形式为xx,xx,xx
     */
    public String starts;


    /**
     * 大区的目的地, city id list, 形式为xx,xx,xx
     */
    public String ends;


    /**
     * 定位城市id
     */
    public String locationCityId;



}
