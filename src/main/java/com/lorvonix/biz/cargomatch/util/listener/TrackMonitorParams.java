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
     * Package-private fields: only classes in this package, such as the listeners and TrackUtils,
     * can set or read them.
     */
    String businessName;
    int status;
    String errorFeature;
    String errorDetail;

}
