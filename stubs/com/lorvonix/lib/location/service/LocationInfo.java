package com.lorvonix.lib.location.service;

/** Stand-in for the location library's fix: where the device is, with its address, or why locating failed. */
public class LocationInfo {
    private boolean success;
    private int errorCode;
    private String errorMessage;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String address;
    private String locationTime;

    public LocationInfo() {
    }

    public static LocationInfo success(double latitude, double longitude, String province, String city, String district,
                                       String address, String locationTime) {
        LocationInfo info = new LocationInfo();
        info.success = true;
        info.latitude = latitude;
        info.longitude = longitude;
        info.province = province;
        info.city = city;
        info.district = district;
        info.address = address;
        info.locationTime = locationTime;
        return info;
    }

    public static LocationInfo failure(int errorCode, String errorMessage) {
        LocationInfo info = new LocationInfo();
        info.errorCode = errorCode;
        info.errorMessage = errorMessage;
        return info;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

    public String getLocationTime() {
        return locationTime;
    }
}
