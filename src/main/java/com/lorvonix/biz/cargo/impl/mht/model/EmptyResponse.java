package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * @desc: 空的response
 */
public class EmptyResponse extends BaseResponse implements IGsonBean {
}
