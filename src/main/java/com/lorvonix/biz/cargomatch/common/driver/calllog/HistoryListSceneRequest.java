/*
 * Request bean for a scene-tagged cargo history list. Besides the page cursor and position, it
 * carries a scene string, screen item codes, tracking info and the ids of cargo to pin at the top.
 * Position handling matches the other history request: the constructor copies the last successful
 * fix into lat and lon, leaving 0 when absent. Both getters fetch a fresh fix on each call and
 * fall back to the field only when the service returns null.
 */
package com.lorvonix.biz.cargomatch.common.driver.calllog;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

import java.util.List;

public class HistoryListSceneRequest implements IGsonBean {

    //历史浏览
    public static String BROWSE_HISTORY = "history";
    //历史查看电话
    public static String CALL_HISTORY = "call";

    /**
     * Unlike the two constants above, this one is final; none of the three is read inside this
     * class.
     */
    public static final String TRUCORA_HISTORY = "intelligentHistory";
    private long lastCargoId;
    private int pageCount = 20;
    private int isPutOn;
    private double lon = 0d;

    private String scene;
    private double lat = 0d;
    /**
     * Filter codes, tracking info and pinned cargo ids have setters but no getters, so Java code
     * can only write them, and they stay null until set.
     */
    private List<Integer> screenItemCodes;
    private String trackInfo;
    private List<Long> needTopCargoIds;

    public HistoryListSceneRequest() {
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo locationInfo = locationService.getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            lat = locationInfo.getLatitude();
            lon = locationInfo.getLongitude();
        }
    }

    public double getLon() {
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo locationInfo = locationService.getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            return locationInfo.getLongitude();
        }
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Returns the latitude of the current last successful fix, so a value stored with setLat is
     * seen only when no fix exists.
     */
    public double getLat() {
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo locationInfo = locationService.getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            return locationInfo.getLatitude();
        }
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public long getLastCargoId() {
        return lastCargoId;
    }

    public void setLastCargoId(long lastCargoId) {
        this.lastCargoId = lastCargoId;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getIsPutOn() {
        return isPutOn;
    }

    public void setIsPutOn(int isPutOn) {
        this.isPutOn = isPutOn;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setScreenItemCodes(List<Integer> screenItemCodes) {
        this.screenItemCodes = screenItemCodes;
    }

    public void setTrackInfo(String trackInfo) {
        this.trackInfo = trackInfo;
    }

    public void setNeedTopCargoIds(List<Long> needTopCargoIds) {
        this.needTopCargoIds = needTopCargoIds;
    }
}
