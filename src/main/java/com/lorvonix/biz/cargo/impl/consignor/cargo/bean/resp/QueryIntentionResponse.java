package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer of queryUserIntention.
 */
public class QueryIntentionResponse extends BaseResponse {
}
