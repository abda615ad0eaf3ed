/*
 * Response of existContactDriver; exist is the check's yes-or-no answer for the cargo sent.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class ExistContactDriverModel extends BaseResponse implements IGsonBean {

    public boolean exist;
}
