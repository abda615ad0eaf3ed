package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer of getMemberGuide.
 */
public class MemberGuideResp extends BaseResponse {
}
