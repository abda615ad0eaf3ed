/*
 * Holds a named point whose coordinates may be null when Gson finds no value for them. The safe
 * getters replace a null coordinate with 0, so callers can unbox it without a check.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.mb.lib.network.response.IGsonBean;

public class LocationBean implements IGsonBean {
    public String name;
    public Double longitude;
    public Double latitude;

    public LocationBean() {
    }

    public LocationBean(String name, Double longitude, Double latitude) {
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Double safeGetLongitude() {
        return get(longitude);
    }

    public Double safeGetLatitude() {
        return get(latitude);
    }

    private Double get(Double param) {
        return param == null ? 0 : param;
    }
}
