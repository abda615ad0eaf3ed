package com.lorvonix.biz.cargo.impl.consignor.cargo.list.response;

/**
 * The number to call for a contact of an upstream order.
 */
public class CallInfo {
    public String otherSideTelephone;

    public CallInfo(String otherSideTelephone) {
        this.otherSideTelephone = otherSideTelephone;
    }
}
