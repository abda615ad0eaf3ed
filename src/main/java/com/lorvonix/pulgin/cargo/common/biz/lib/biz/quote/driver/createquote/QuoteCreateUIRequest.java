package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.createquote;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks for what the quote page of a cargo shows.
 */
public class QuoteCreateUIRequest implements IGsonBean {
    private final long cargoId;

    public QuoteCreateUIRequest(long cargoId) {
        this.cargoId = cargoId;
    }
}
