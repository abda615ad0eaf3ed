/*
 * Mutable parameter holder for placing a call about a cargo: cargo id, user, city, app type, page
 * names, pRec and a map of log parameters. Referrer page and tab names start as empty strings.
 * Other references start as null and numbers as 0.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.merge.bean.UserId;

import java.util.HashMap;

/**
 * 拨打电话--请求参数
 */
public class CargoCallRequest {
    private long cargoId;
    private UserId userId;
    private int cityId;
    private int appType;
    private String pageName;
    /**
     * Defaults to an empty string, so an unset referrer differs from pageName, which stays null.
     */
    private String referPageName = "";
    private String referTabName = "";
    private String pRec;
    /**
     * The setter stores the caller's map reference and the getter returns that same map, so later
     * changes by either side are visible to both.
     */
    private HashMap<String, Object> logParams;

    public HashMap<String, Object> getLogParams() {
        return logParams;
    }

    public void setLogParams(HashMap<String, Object> logParams) {
        this.logParams = logParams;
    }

    public long getCargoId() {
        return cargoId;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getReferPageName() {
        return referPageName;
    }

    public void setReferPageName(String referPageName) {
        this.referPageName = referPageName;
    }

    public String getReferTabName() {
        return referTabName;
    }

    public void setReferTabName(String referTabName) {
        this.referTabName = referTabName;
    }

    /**
     * Accessor names keep the field's lower-case p, so they read getpRec and setpRec.
     */
    public String getpRec() {
        return pRec;
    }

    public void setpRec(String pRec) {
        this.pRec = pRec;
    }
}
