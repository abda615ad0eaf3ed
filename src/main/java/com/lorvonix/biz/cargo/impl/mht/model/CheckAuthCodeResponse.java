/*
 * Response for the bind, unbind and update secondary-line endpoints, adding a msg string to
 * BaseResponse.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class CheckAuthCodeResponse extends BaseResponse implements IGsonBean {


    public String msg;


}
