package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.mb.lib.network.response.IGsonBean;

/**
 * One point of the cargo heat map and its weight.
 */
public class MBMapHeaNode implements IGsonBean {
    public Coordinate coordinate;
    public double intensity;

    public static class Coordinate implements IGsonBean {
        public double lat;
        public double lng;
    }
}
