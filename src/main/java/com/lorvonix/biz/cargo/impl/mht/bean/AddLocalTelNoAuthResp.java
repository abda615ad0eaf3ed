package com.lorvonix.biz.cargo.impl.mht.bean;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer of addLocalTelNoAuth.
 */
public class AddLocalTelNoAuthResp extends BaseResponse {
}
