package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * How to call about a cargo: the page of the privacy-number call, or a plain number.
 */
public class ResVirtualCallSchema extends BaseResponse {
    public String virtualCallSchema;
    public String phoneNumber;
}
