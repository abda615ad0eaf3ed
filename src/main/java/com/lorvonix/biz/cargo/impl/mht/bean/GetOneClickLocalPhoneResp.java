package com.lorvonix.biz.cargo.impl.mht.bean;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer of getOneClickLocalPhone: the phone number behind a one-click token.
 */
public class GetOneClickLocalPhoneResp extends BaseResponse {
    public String localPhone;
}
