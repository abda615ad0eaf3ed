package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks whether the driver may quote for the cargo.
 */
public class CheckBeforeQuoteRequest implements IGsonBean {
    private final long cargoId;

    public CheckBeforeQuoteRequest(long cargoId) {
        this.cargoId = cargoId;
    }
}
