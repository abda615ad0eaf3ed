/*
 * Response of getAuthCode, adding a toast message string to BaseResponse.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class GetAuthCodeResponse extends BaseResponse implements IGsonBean {
    public String toastMsg;
}
