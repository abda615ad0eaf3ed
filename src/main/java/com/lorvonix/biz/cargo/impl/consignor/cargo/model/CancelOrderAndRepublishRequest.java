/*
 * Gson request body for cancelling an order: the constructor sets only the order and cargo ids,
 * while the cancel, refund, reason and proposer-role fields keep their initial values.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class CancelOrderAndRepublishRequest implements IGsonBean {
    private long orderId;
    private long cargoId;
    //固定值
    private boolean isCancel = true;
    //固定值
    private boolean isRefund = false;
    //取消原因
    private int cancelReasonCode = 0;
    private String cancelReasonMsg = "小黑板取消运单";
    //操作者角色
    private int cancelProposerRole = 2;

    public CancelOrderAndRepublishRequest(long orderId, long cargoId) {
        this.orderId = orderId;
        this.cargoId = cargoId;
    }
}
