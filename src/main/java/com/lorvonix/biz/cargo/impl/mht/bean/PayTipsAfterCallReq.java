package com.lorvonix.biz.cargo.impl.mht.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * Request body of payTipsAfterCall, sent after a driver's call to a shipper. privacy is 1 for a
 * privacy-number call.
 */
public class PayTipsAfterCallReq implements IGsonBean {
    public long cargoId;
    public long callTime;
    public String formPage;
    public int privacy;
    public boolean showBJTime;
    public long timestamp;
    public int todayTriggerCount;
}
