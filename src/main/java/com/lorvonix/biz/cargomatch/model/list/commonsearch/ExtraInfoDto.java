/*
 * Holds extra search options: excluded and manually removed cargo ids, the list source, the stay
 * time on the detail page, track info, a display mode, two switches, a screen item code and a
 * category name. Most fields start as null or 0; fontType is the only one with a starting value,
 * "2". Four setters return this for chaining and the rest return void.
 */
package com.lorvonix.biz.cargomatch.model.list.commonsearch;

import java.util.List;

public class ExtraInfoDto {

    /**
     * Ids are held as strings here, as in manualRemoveCargoIds.
     */
    private List<String> excludeCargoIds;
    private String cargoListSource;

    /**
     * Milliseconds as a long; stays 0 until setStayTimeMillsAtDetail is called.
     */
    private long stayTimeMillsAtDetail;

    /**
     * 货源详情页面来源
     */
    private String trackInfo;

    /**
     * 推荐信息流移除指定货源id
     */
    private List<String> manualRemoveCargoIds;

    /**
     * 0 半屏 1全屏 2mix
     */
    private String fontType = "2";

    /**
     * 近地车源开关状态
     */
    private int searchCargoAcceptNearby;

    /**
     * 同线车源开关状态
     */
    private int searchCargoAcceptOneTheWay;

    /**
     * 筛选项编码
     */
    private int screenItemCode;

    /**
     * 底导入口分类名称
     */
    private String categoryName;

    public int getScreenItemCode() {
        return screenItemCode;
    }

    /**
     * Returns this, so e.g. new ExtraInfoDto().setScreenItemCode(3).setCategoryName(name) sets
     * both fields in one chain.
     */
    public ExtraInfoDto setScreenItemCode(int screenItemCode) {
        this.screenItemCode = screenItemCode;
        return this;
    }

    /**
     * 推荐信息流移除指定货源
     **/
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

    /**
     * The switch is an int, so an unset switch reads as 0; this class does not define which values
     * mean on or off.
     */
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
