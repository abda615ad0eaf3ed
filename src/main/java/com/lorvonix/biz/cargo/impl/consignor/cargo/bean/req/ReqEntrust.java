package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * Entrusts a cargo to the platform at its suggested price.
 */
public class ReqEntrust implements IGsonBean {
    public long cargoId;
}
