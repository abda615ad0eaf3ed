/*
 * Carries three values, fixed at construction, as a request body; with no getters, they reach the
 * server only through Gson serializing the private fields.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Applies for paying a deposit, from the given client app.
 */
public class ApplyRequest implements IGsonBean {
    private final int bizCode;
    private final String requestSource;
    private final int applyType;

    public ApplyRequest(int bizCode, String requestSource, int applyType) {
        this.bizCode = bizCode;
        this.requestSource = requestSource;
        this.applyType = applyType;
    }
}
