package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks for the member guide of the shipper.
 */
public class MemberGuideReq implements IGsonBean {
}
