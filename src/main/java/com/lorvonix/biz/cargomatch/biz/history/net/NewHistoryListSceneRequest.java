/*
 * Request bean for a history list scene. It carries a position, the last cargo id, a page size of
 * 20 by default, an isPutOn flag, the scene name and an offset of 0 by default, plus public lists
 * of needTopCargoIds and screenItemCodes. Latitude and longitude are seeded from the last
 * successful location when the object is built. Each coordinate getter asks for that location
 * again and falls back to the stored field.
 */
package com.lorvonix.biz.cargomatch.biz.history.net;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

import java.util.List;

public class NewHistoryListSceneRequest implements IGsonBean {
    private double lon;
    private double lat;
    private long lastCargoId;
    private int pageCount = 20;
    private int isPutOn;
    private String scene;
    private int offset = 0;

    public List<Long> needTopCargoIds;
    public List<Integer> screenItemCodes;


    /**
     * When no last successful location exists, lat and lon keep their field default of 0.0.
     */
    public NewHistoryListSceneRequest() {
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) { // 无定位时保留默认经纬坐标
            lat = locationInfo.getLatitude();
            lon = locationInfo.getLongitude();
        }
    }

    /**
     * A value passed to setLon is returned only when no location is available, because the latest
     * location always takes precedence; getLat follows the same rule.
     */
    public double getLon() {
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            return locationInfo.getLongitude();
        }
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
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

    public int getOffset() {
        return offset;
    }

    /**
     * Returns this so the offset can be chained onto construction, for example new
     * NewHistoryListSceneRequest().setOffset(20).
     */
    public NewHistoryListSceneRequest setOffset(int offset) {
        this.offset = offset;
        return this;
    }
}
