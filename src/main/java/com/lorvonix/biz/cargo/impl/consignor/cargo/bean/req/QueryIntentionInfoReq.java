package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks for the driver's stored cargo intention.
 */
public class QueryIntentionInfoReq implements IGsonBean {
}
