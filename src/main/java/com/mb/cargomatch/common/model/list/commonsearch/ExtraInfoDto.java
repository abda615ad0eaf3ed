/*
 * Holds auxiliary search context: location city, screen item code, list source, nearby and
 * on-the-way acceptance values, category name, removed and excluded cargo ids, trace text and stay
 * time at the detail page. Numeric fields start at 0 and the boolean at false, fontType starts as
 * "2" in every new instance, and the string and list fields start null. Several setters return the
 * instance for chaining while the others return void.
 */
package com.mb.cargomatch.common.model.list.commonsearch;

import java.util.List;

public class ExtraInfoDto {
    private long locationCityId;
    /**
     * A single int here, unlike the string list screenItemCodes in CargoDto, and 0 when never set.
     */
    private int screenItemCode;

    private String cargoListSource;
    private boolean routeGeneralization;
    private String fontType = "2";

    /**
     * Plain int, so it reads 0 until set; together with the next field it can be set in one chain,
     * such as new ExtraInfoDto().setSearchCargoAcceptNearby(1).setSearchCargoAcceptOneTheWay(0).
     */
    private int searchCargoAcceptNearby;

    private int searchCargoAcceptOneTheWay;

    private String categoryName;

    //手动移除的货源id；手动点击x号 或不感兴趣后返回的货源id
    private List<String> manualRemoveCargoIds;
    //追溯信息
    private String trackInfo;

    /**
     * Cargo ids are held as strings and the list is stored by reference without copying or
     * de-duplication.
     */
    private List<String> excludeCargoIds;

    public int getScreenItemCode() {
        return screenItemCode;
    }

    public ExtraInfoDto setScreenItemCode(int screenItemCode) {
        this.screenItemCode = screenItemCode;
        return this;
    }

    public ExtraInfoDto setLocationCityId(long locationCityId) {
        this.locationCityId = locationCityId;
        return this;
    }

    public ExtraInfoDto setRouteGeneralization(boolean routeGeneralization) {
        this.routeGeneralization = routeGeneralization;
        return this;
    }


    public void setManualRemoveCargoIds(List<String> manualRemoveCargoIds) {
        this.manualRemoveCargoIds = manualRemoveCargoIds;
    }

    public void setTrackInfo(String trackInfo) {
        this.trackInfo = trackInfo;
    }

    public List<String> getExcludeCargoIds() {
        return excludeCargoIds;
    }

    public void setExcludeCargoIds(List<String> excludeCargoIds) {
        this.excludeCargoIds = excludeCargoIds;
    }

    /**
     * Declared among the methods but an ordinary long field that reads 0 until set; no unit
     * conversion happens in this class.
     */
    private long stayTimeMillsAtDetail;

    public long getStayTimeMillsAtDetail() {
        return stayTimeMillsAtDetail;
    }

    public void setStayTimeMillsAtDetail(long stayTimeMillsAtDetail) {
        this.stayTimeMillsAtDetail = stayTimeMillsAtDetail;
    }


    public String getCargoListSource() {
        return cargoListSource;
    }

    public void setCargoListSource(String cargoListSource) {
        this.cargoListSource = cargoListSource;
    }

    public int getSearchCargoAcceptNearby() {
        return searchCargoAcceptNearby;
    }

    public ExtraInfoDto setSearchCargoAcceptNearby(int searchCargoAcceptNearby) {
        this.searchCargoAcceptNearby = searchCargoAcceptNearby;
        return this;
    }

    public int getSearchCargoAcceptOneTheWay() {
        return searchCargoAcceptOneTheWay;
    }

    public ExtraInfoDto setSearchCargoAcceptOneTheWay(int searchCargoAcceptOneTheWay) {
        this.searchCargoAcceptOneTheWay = searchCargoAcceptOneTheWay;
        return this;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ExtraInfoDto setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

}
