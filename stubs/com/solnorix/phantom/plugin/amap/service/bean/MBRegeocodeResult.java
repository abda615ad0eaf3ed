/*
 * Stand-in for the map plug-in's service API (a renderer that is not rebuilt): a bean that the map's callers build or read.
 */
package com.solnorix.phantom.plugin.amap.service.bean;

public class MBRegeocodeResult {
    private String province;
    private String city;
    private String district;
    private String twonship;
    private String adName;
    private String formatAddress;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTwonship() {
        return twonship;
    }

    public String getAdName() {
        return adName;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
