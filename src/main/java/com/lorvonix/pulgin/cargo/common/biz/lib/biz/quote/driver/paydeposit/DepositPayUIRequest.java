package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks for what the deposit page of a business shows.
 */
public class DepositPayUIRequest implements IGsonBean {
    private final int bizCode;

    public DepositPayUIRequest(int bizCode) {
        this.bizCode = bizCode;
    }
}
