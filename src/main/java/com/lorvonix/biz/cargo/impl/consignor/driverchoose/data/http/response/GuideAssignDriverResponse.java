package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer of guideAssignDriver; successToast is shown when set.
 */
public class GuideAssignDriverResponse extends BaseResponse {
    public String successToast;
}
