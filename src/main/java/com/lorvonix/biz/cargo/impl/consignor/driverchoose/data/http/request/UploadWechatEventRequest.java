package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request;

import com.mb.lib.network.response.IGsonBean;

/**
 * Reports a step of assigning through WeChat (1: guide closed, 2: went to share).
 */
public class UploadWechatEventRequest implements IGsonBean {
    public long cargoId;
    public int eventType;

    public UploadWechatEventRequest(long cargoId, int eventType) {
        this.cargoId = cargoId;
        this.eventType = eventType;
    }
}
