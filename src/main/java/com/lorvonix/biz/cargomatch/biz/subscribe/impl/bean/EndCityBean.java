/*
 * Pairs a city name with its id, which is kept as a string, and sets both in the constructor.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

public class EndCityBean {
    public EndCityBean(String cityName, String cityId) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public String cityName;
    public String cityId;
}
