package com.lorvonix.biz.cargo.impl.consignor.cargo.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * Reports that the driver called about a cargo, and from where.
 */
public class DriverReportCallLogReq implements IGsonBean {
    public long cargoId;
    public int phoneSource;

    public DriverReportCallLogReq(long cargoId, int phoneSource) {
        this.cargoId = cargoId;
        this.phoneSource = phoneSource;
    }
}
