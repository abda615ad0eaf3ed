/*
 * Request bean for a paged cargo history list. It carries a page cursor (last cargo id, page
 * number, page size) and the device position. The constructor seeds lat and lon from the location
 * service's last successful fix and leaves both at 0 when there is none. Both getters query the
 * service again on every call, so a getter returns the stored or set value only while no fix is
 * available.
 */
package com.lorvonix.biz.cargomatch.common.driver.calllog;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

import java.util.List;

public class HistoryListRequest implements IGsonBean {
    private long lastCargoId;
    /**
     * Defaults to 20 items per page, while lastCargoId, pageNo and isPutOn start at 0 unless set.
     */
    private int pageCount = 20;
    private int pageNo;
    private int isPutOn;
    private double lon = 0d;

    private double lat = 0d;

    private List<Long> cargoIdList;

    public HistoryListRequest() {
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo locationInfo = locationService.getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            lat = locationInfo.getLatitude();
            lon = locationInfo.getLongitude();
        }
    }

    /**
     * Re-reads the last successful fix instead of returning the field, so a value given through
     * setLon is reported only when the service has no fix; with a fix at longitude 120.1 the
     * result is 120.1 whatever the field holds.
     */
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

    public List<Long> getCargoIdList() {
        return cargoIdList;
    }

    public void setCargoIdList(List<Long> cargoIdList) {
        this.cargoIdList = cargoIdList;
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

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getIsPutOn() {
        return isPutOn;
    }

    public void setIsPutOn(int isPutOn) {
        this.isPutOn = isPutOn;
    }
}
