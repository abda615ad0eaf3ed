/*
 * Holds the cargo-side filters of a search request as strings or string lists: categories, route
 * ends, load time, deposit, vehicle, bargaining and credit filters, plus user and cargo
 * coordinates. Its constructor fills the user's latitude and longitude from the last successful
 * location fix, so a new instance already carries a position that later setters may overwrite.
 * String and list fields stay null until set, and the int and long fields start at 0. Some setters
 * return the instance for chaining while others return void, so a chain has to end at a void
 * setter.
 */
package com.mb.cargomatch.common.model.list.commonsearch;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationService;

import java.util.List;

public class CargoDto {
    private List<String> exclusiveCargoCategoryList;
    /**
     * Kept as a string rather than a number, and nothing here parses it or checks its range.
     */
    private String loadDistance;

    /**
     * The two loading-time levels are plain ints, so they read 0 when never set.
     */
    private int loadingTimeFirstLevel;

    private int loadingTimeSecondLevel;

    //数据发布场景；P2P  货主发布的货
    private List<String> screenItemCodes;

    private List<String> startList;

    private List<String> endList;

    //T+N 提前n天  T+1
    private List<String> loadDateTimeType;
    //货源 分类编码 一二级分类 例如：118,30
    private List<String> cargoCategoryList;

    private List<String> cargoLabel;
    /**
     * 货源不在搜索中显示的编码
     */
    private List<String> searchOnlyList;
    private String nearRange;
    //是否需要压车押金 传"unknown" 为默认全部
    private List<String> needReturnDeposit;

    //车龄；-1 未知、0 5年以内、1 5年以上
    private List<String> vehicleKm;

    //是否需要电话议价；1 是、0 否
    private List<String> telBargainMode;

    //用户的位置（纬度）
    private String userLatitude;

    //用户的位置（经度）
    private String userLongitude;

    private String cargoStartLatitude;

    private String cargoStartLongitude;

    private String cargoEndLatitude;

    private String cargoEndLongitude;

    private List<String> consignorCreditScoreModelV2;

    //货源id；点货源时
    private long cargoId;
    //货源属性；数组 belongSupplements：具有补录权限的货源
    private String cargoAttributionList;
    //已展示的货源类型，1：常规货源，2：网货货源，3：推荐货源，4：置顶货源，5：精选货源
    private int cargoCategoryType;
    private String cargoTagList;

    public String getLoadDistance() {
        return loadDistance;
    }

    public void setLoadDistance(String loadDistance) {
        this.loadDistance = loadDistance;
    }

    public int getLoadingTimeFirstLevel() {
        return loadingTimeFirstLevel;
    }

    /**
     * Returns this so calls can chain, for example new
     * CargoDto().setLoadingTimeFirstLevel(1).setLoadingTimeSecondLevel(2) sets both levels in one
     * expression.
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

    public List<String> getScreenItemCodes() {
        return screenItemCodes;
    }

    public void setScreenItemCodes(List<String> screenItemCodes) {
        this.screenItemCodes = screenItemCodes;
    }

    /**
     * Asks ApiManager for the LocationService and reads its last successful fix for the current
     * plugin context. This lookup runs on every construction, so building a CargoDto needs that
     * service and context to be available.
     */
    public CargoDto() {
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LatLon latLon = locationService.getLastSuccessLatLon(PluginCargoContextUtil.get());
        // With no recorded fix, both coordinates become the string "0" instead of null, so the
        // user position is never null right after construction. With a fix, String.valueOf turns
        // each number into its decimal text, so a latitude of 31.2 is stored as "31.2".
        if (latLon != null) {
            userLatitude = String.valueOf(latLon.getLatitude());
            userLongitude = String.valueOf(latLon.getLongitude());
        } else {
            userLatitude = "0";
            userLongitude = "0";
        }
    }

    public List<String> getStartList() {
        return startList;
    }

    /**
     * The given list is stored by reference, not copied, so later changes the caller makes to it
     * show through this object; the same holds for every list setter here.
     */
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
     * Overrides the value the constructor filled in. Set latitude and longitude together so the
     * pair still describes one position.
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


    /**
     * Unlike the user position, the cargo start and end coordinates have no default and stay null
     * until set.
     */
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


    public long getCargoId() {
        return cargoId;
    }

    /**
     * A cargo id of 0 means no setter call was made, since the long field starts at 0.
     */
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

    /**
     * Returns this, so it can be chained with the other chaining setters such as
     * setLoadingTimeFirstLevel.
     */
    public CargoDto setCargoCategoryType(int cargoCategoryType) {
        this.cargoCategoryType = cargoCategoryType;
        return this;
    }

    public String getCargoTagList() {
        return cargoTagList;
    }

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
