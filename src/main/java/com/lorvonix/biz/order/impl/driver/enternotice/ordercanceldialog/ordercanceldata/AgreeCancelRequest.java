/*
 * Builds the request for answering an order-cancel requisition. It holds the order id parsed to a
 * number, the requisition id, a handle type and a refusal reason in private fields.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata;

import com.mb.lib.network.response.IGsonBean;

public class AgreeCancelRequest implements IGsonBean {

    private long orderId;
    private long requisitionId;
    private int handleType;
    private String refuseReason;

    public AgreeCancelRequest(String orderId, long auditId, int type, String reason) {
        try {
            this.orderId = Long.valueOf(orderId);
        } catch (Exception e) {
            // an unparsable order id leaves orderId at 0
        }
        this.requisitionId = auditId;
        this.handleType = type;
        this.refuseReason = reason;
    }
}
