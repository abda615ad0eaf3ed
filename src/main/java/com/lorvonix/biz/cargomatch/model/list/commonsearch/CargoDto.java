/*
 * Holds the cargo-side filters of a cargo search: user and cargo coordinates, start and end place
 * lists, categories, loading-time levels and several option lists, all as mutable fields. Only the
 * constructor has side effects. It asks the location service for the last successful fix and fills
 * the user latitude and longitude, so each new instance carries the device position, or "0" when
 * none is known. Every other field starts at the Java default and changes only through its setter.
 * Three setters return this for chaining and the rest return void, so a chain must stop before one
 * of those.
 */
package com.lorvonix.biz.cargomatch.model.list.commonsearch;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationService;

import java.util.List;

/**
 * The numeric filters are primitives, so an unset level, category type or cargo id reads as 0 and
 * looks the same as an explicit 0, while unset String and List fields read as null.
 */
public class CargoDto {

    /**
     * 货源标签列表
     */
    private String cargoTagList;

    /**
     * 货源ID
     */
    private long cargoId;

    /**
     * 用户所在纬度
     */
    private String userLatitude;

    /**
     * 用户所在经度
     */
    private String userLongitude;

    /**
     * 货源起点纬度
     */
    private String cargoStartLatitude;

    /**
     * 货源起点经度
     */
    private String cargoStartLongitude;

    /**
     * 货源终点纬度
     */
    private String cargoEndLatitude;

    /**
     * 货源终点经度
     */
    private String cargoEndLongitude;

    /**
     * 起点列表
     */
    private List<String> startList;

    /**
     * 终点列表
     */
    private List<String> endList;

    /**
     * 排他运力分类
     */
    private List<String> exclusiveCargoCategoryList;

    /**
     * 装车时间类型
     */
    private List<String> loadDateTimeType;

    /**
     * 货源类目列表
     */
    private List<String> cargoCategoryList;

    /**
     * 货物归属
     */
    private String cargoAttributionList;

    /**
     * 只搜索的范围列表
     */
    private List<String> searchOnlyList;

    /**
     * 是否需要回款保证金
     */
    private List<String> needReturnDeposit;

    /**
     * 里程
     */
    private List<String> vehicleKm;

    /**
     * 电话议价模式
     */
    private List<String> telBargainMode;

    /**
     * 装车时间一级等级
     */
    private int loadingTimeFirstLevel;

    /**
     * 附近范围
     */
    private String nearRange;

    /**
     * 类目筛选
     */
    private List<String> screenItemCodes;

    /**
     * 装车时间二级等级
     */
    private int loadingTimeSecondLevel;

    /**
     * 货源类目类型
     */
    private int cargoCategoryType;

    /**
     * 发货人信用分
     */
    private List<String> consignorCreditScoreModelV2;

    public int getLoadingTimeFirstLevel() {
        return loadingTimeFirstLevel;
    }

    /**
     * Returns this, so calls can be chained, e.g. new
     * CargoDto().setLoadingTimeFirstLevel(1).setLoadingTimeSecondLevel(2); only this setter, the
     * second-level one and setCargoCategoryType return the instance.
     */
    public CargoDto setLoadingTimeFirstLevel(int loadingTimeFirstLevel) {
        this.loadingTimeFirstLevel = loadingTimeFirstLevel;
        return this;
    }

    public int getLoadingTimeSecondLevel() {
        return loadingTimeSecondLevel;
    }

    public CargoDto setLoadingTimeSecondLevel(int loadingTimeSecondLevel) {
        this.loadingTimeSecondLevel = loadingTimeSecondLevel;
        return this;
    }

    public List<String> getCargoLabel() {
        return cargoLabel;
    }

    public void setCargoLabel(List<String> cargoLabel) {
        this.cargoLabel = cargoLabel;
    }

    /**
     * 货源标签
     */
    private List<String> cargoLabel;

    public List<String> getScreenItemCodes() {
        return screenItemCodes;
    }

    public void setScreenItemCodes(List<String> screenItemCodes) {
        this.screenItemCodes = screenItemCodes;
    }

    /**
     * The device position is read once, here; later moves are not picked up unless setUserLatitude
     * and setUserLongitude are called.
     */
    public CargoDto() {
        //用户位置信息，无定位时填 "0"
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        // The context is fetched from PluginCargoContextUtil instead of being passed in, so a
        // caller needs no Context of its own to build a CargoDto.
        Context context = PluginCargoContextUtil.get();
        // Uses the last successful fix rather than asking for a new one; the null check below
        // covers the case where the service has none to return.
        LatLon latLon = locationService.getLastSuccessLatLon(context);

        // Both values come from the same fix, so latitude and longitude stay a matching pair; e.g.
        // a fix at 30.25, 120.5 becomes "30.25" and "120.5" through String.valueOf.
        if (latLon != null) {
            this.userLatitude = String.valueOf(latLon.getLatitude());
            this.userLongitude = String.valueOf(latLon.getLongitude());
        } else {
            // With no fix, both fields get the string "0" rather than null, so neither coordinate
            // is null right after construction.
            this.userLatitude = "0";
            this.userLongitude = "0";
        }
    }

    public List<String> getStartList() {
        return startList;
    }

    public void setStartList(List<String> startList) {
        this.startList = startList;
    }

    public List<String> getEndList() {
        return endList;
    }

    public void setEndList(List<String> endList) {
        this.endList = endList;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    /**
     * Replaces the value the constructor filled in; setting only one of the two coordinates leaves
     * the other one from the device fix.
     */
    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public String getCargoStartLatitude() {
        return cargoStartLatitude;
    }

    public void setCargoStartLatitude(String cargoStartLatitude) {
        this.cargoStartLatitude = cargoStartLatitude;
    }

    public String getCargoStartLongitude() {
        return cargoStartLongitude;
    }

    public void setCargoStartLongitude(String cargoStartLongitude) {
        this.cargoStartLongitude = cargoStartLongitude;
    }

    public String getCargoEndLatitude() {
        return cargoEndLatitude;
    }

    public void setCargoEndLatitude(String cargoEndLatitude) {
        this.cargoEndLatitude = cargoEndLatitude;
    }

    public String getCargoEndLongitude() {
        return cargoEndLongitude;
    }

    public void setCargoEndLongitude(String cargoEndLongitude) {
        this.cargoEndLongitude = cargoEndLongitude;
    }

    public List<String> getExclusiveCargoCategoryList() {
        return exclusiveCargoCategoryList;
    }

    public void setExclusiveCargoCategoryList(List<String> exclusiveCargoCategoryList) {
        this.exclusiveCargoCategoryList = exclusiveCargoCategoryList;
    }

    public List<String> getLoadDateTimeType() {
        return loadDateTimeType;
    }

    public void setLoadDateTimeType(List<String> loadDateTimeType) {
        this.loadDateTimeType = loadDateTimeType;
    }

    public List<String> getCargoCategoryList() {
        return cargoCategoryList;
    }

    public void setCargoCategoryList(List<String> cargoCategoryList) {
        this.cargoCategoryList = cargoCategoryList;
    }

    public List<String> getSearchOnlyList() {
        return searchOnlyList;
    }

    public void setSearchOnlyList(List<String> searchOnlyList) {
        this.searchOnlyList = searchOnlyList;
    }

    /**
     * The range is kept as a string, so no parsing or bounds check happens here.
     */
    public void setNearRange(String nearRange) {
        this.nearRange = nearRange;
    }

    public String getNearRange() {
        return nearRange;
    }

    public List<String> getNeedReturnDeposit() {
        return needReturnDeposit;
    }

    public void setNeedReturnDeposit(List<String> needReturnDeposit) {
        this.needReturnDeposit = needReturnDeposit;
    }

    public List<String> getVehicleKm() {
        return vehicleKm;
    }

    public void setVehicleKm(List<String> vehicleKm) {
        this.vehicleKm = vehicleKm;
    }

    public List<String> getTelBargainMode() {
        return telBargainMode;
    }

    public void setTelBargainMode(List<String> telBargainMode) {
        this.telBargainMode = telBargainMode;
    }

    /**
     * Reads 0 when setCargoId was never called, since the field is a primitive long.
     */
    public long getCargoId() {
        return cargoId;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public String getCargoAttributionList() {
        return cargoAttributionList;
    }

    public void setCargoAttributionList(String cargoAttributionList) {
        this.cargoAttributionList = cargoAttributionList;
    }

    public int getCargoCategoryType() {
        return cargoCategoryType;
    }

    public CargoDto setCargoCategoryType(int cargoCategoryType) {
        this.cargoCategoryType = cargoCategoryType;
        return this;
    }

    public String getCargoTagList() {
        return cargoTagList;
    }

    /**
     * Takes a single string, unlike setCargoLabel, which takes a list; the two fields are stored
     * separately and neither is derived from the other.
     */
    public void setCargoTagList(String cargoTagList) {
        this.cargoTagList = cargoTagList;
    }

    public List<String> getConsignorCreditScoreModelV2() {
        return consignorCreditScoreModelV2;
    }

    public void setConsignorCreditScoreModelV2(List<String> consignorCreditScoreModelV2) {
        this.consignorCreditScoreModelV2 = consignorCreditScoreModelV2;
    }
}
