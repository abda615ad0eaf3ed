package com.lorvonix.biz.cargo.impl.common.consignor;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Driving mileage in kilometres, as text.
 */
public class QueryMileageResp extends BaseResponse {
    public String mileage;
}
