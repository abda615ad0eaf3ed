package com.lorvonix.biz.cargo.impl.mht.bean;

/**
 * Posted once the pay tips after a call are known; actionType is the PayTipsAfterCallResp type,
 * or TYPE_NO_ACTION when there was none.
 */
public class PayTipsAfterCallNotification {
    public static final int TYPE_NO_ACTION = 0;

    public int actionType;
    public PayTipsAfterCallReq payTipsAfterCallReq;
}
