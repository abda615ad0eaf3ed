/*
 * Request carrying only a city id, set by the constructor.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

public class HeatMapGrayRequest implements IGsonBean {
    public int cityId;

    public HeatMapGrayRequest(int cityId) {
        this.cityId = cityId;
    }
}
