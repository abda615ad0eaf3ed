package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * Request body of preRequest: the called user and the cargo of a call about to be made.
 */
public class CallContactRequest implements IGsonBean {
    public String bizId;
    public long cargoId;
    public String fromPage;
    public String playRuleCode;

    public CallContactRequest(String bizId, long cargoId) {
        this.bizId = bizId;
        this.cargoId = cargoId;
    }
}
