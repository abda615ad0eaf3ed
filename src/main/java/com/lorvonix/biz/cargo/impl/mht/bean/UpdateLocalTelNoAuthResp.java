package com.lorvonix.biz.cargo.impl.mht.bean;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer of updateLocalTelNoAuth; msg is shown to the user when the update is refused.
 */
public class UpdateLocalTelNoAuthResp extends BaseResponse {
    public String msg;
}
