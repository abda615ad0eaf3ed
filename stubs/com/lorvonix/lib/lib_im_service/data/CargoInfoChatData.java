package com.lorvonix.lib.lib_im_service.data;

/** Stand-in for the IM service's chat key of a cargo. */
public class CargoInfoChatData implements java.io.Serializable {
    private final long cargoId;
    private String routeInfo;
    private String cargoInfo;
    private int startCity;
    private int endCity;
    private String startCityStr;
    private String endCityStr;

    public CargoInfoChatData(long cargoId) {
        this.cargoId = cargoId;
    }

    public long getCargoId() {
        return cargoId;
    }


    public CargoInfoChatData setRouteInfo(String routeInfo) {
        this.routeInfo = routeInfo;
        return this;
    }

    public CargoInfoChatData setCargoInfo(String cargoInfo) {
        this.cargoInfo = cargoInfo;
        return this;
    }

    public void setStartCity(int startCity) {
        this.startCity = startCity;
    }

    public void setEndCity(int endCity) {
        this.endCity = endCity;
    }

    public void setStartCityStr(String startCityStr) {
        this.startCityStr = startCityStr;
    }

    public void setEndCityStr(String endCityStr) {
        this.endCityStr = endCityStr;
    }
}
