/*
 * Holds one address as a numeric city id, that city's name and a detailed address string.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

import com.mb.lib.network.response.IGsonBean;

public class LoadUnloadAddress implements IGsonBean {
    /**
     * 城市id	.integer	-
     */
    public int cityId;
    /**
     * 城市名称	.string
     */
    public String cityName;
    /**
     * 详细地址	.string
     */
    public String detailAddress;
}
