package com.lorvonix.lib.location.service.regeocode;

/** Stand-in for the location library's reverse-geocode result: the address of a point, or none. */
public class ReGeocodeResult {
    private final boolean success;
    private final String province;
    private final String city;
    private final String district;
    private final String address;

    public ReGeocodeResult(boolean success, String province, String city, String district, String address) {
        this.success = success;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
