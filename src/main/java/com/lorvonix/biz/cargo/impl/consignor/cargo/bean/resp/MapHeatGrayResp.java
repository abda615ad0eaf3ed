package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Whether the user is in the gray release of the heat map.
 */
public class MapHeatGrayResp extends BaseResponse {
    public boolean inGray;
}
