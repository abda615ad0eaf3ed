package com.lorvonix.biz.cargo.impl.consignor.cargo.list.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * How many upstream orders wait for a truck, are in transport and are finished.
 */
public class UpstreamOrderCountResp extends BaseResponse {
    public int shuntingTruckNum;
    public int transportNum;
    public int finishNum;
}
