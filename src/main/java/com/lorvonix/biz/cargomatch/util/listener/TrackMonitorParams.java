/*
 * Mutable holder for one monitoring event, passed to TrackUtils.trackMonitor: a name, a status
 * code and two error strings. The no-argument constructor leaves the strings null and status at 0,
 * and callers then fill the public fields.
 */
package com.lorvonix.biz.cargomatch.util.listener;

/**
 * 监控参数实体类
 */
public class TrackMonitorParams {

    public TrackMonitorParams(){

    }

    public TrackMonitorParams(String businessName, int status, String errorFeature, String errorDetail) {
        this.businessName = businessName;
        this.status = status;
        this.errorFeature = errorFeature;
        this.errorDetail = errorDetail;
    }

    /**
     * Set by the listeners and read by TrackUtils.
     */
    public String businessName;
    public int status;
    public String errorFeature;
    public String errorDetail;

}
