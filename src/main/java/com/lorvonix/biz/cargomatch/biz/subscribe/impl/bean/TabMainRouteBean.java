/*
 * Plain data holder of public string fields plus a nested RideCarData with an integer flag and
 * start and end city ids.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

public class TabMainRouteBean {
    public String index;
    public String sub_index;
    public String tabType;
    public String subcurrent;

    public String cargoId;
    public String fromPage;
    public RideCarData rideCarData;

    public static class RideCarData {
        public int ischange;
        public int startCityId;
        public int endCityId;
    }

}
