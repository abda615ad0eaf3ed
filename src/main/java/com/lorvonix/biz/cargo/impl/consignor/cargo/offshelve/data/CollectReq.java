package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Marks an off-shelf cargo of a shipper as a frequent cargo (collectFlag 1) or no longer (0).
 */
public class CollectReq implements IGsonBean {
    @SerializedName("cargoUserId")
    private String cargoUserId;
    @SerializedName("cargoId")
    private long cargoId;
    @SerializedName("collectFlag")
    private int collectFlag;

    public static CollectReq make(String cargoUserId, long cargoId, int collectFlag) {
        CollectReq request = new CollectReq();
        request.cargoUserId = cargoUserId;
        request.cargoId = cargoId;
        request.collectFlag = collectFlag;
        return request;
    }
}
