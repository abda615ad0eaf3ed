package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer of checkSceneTips.
 */
public class ResCheckSceneTips extends BaseResponse {
}
