/*
 * Shared entry points for the deposit-payment flow: a lookup of its HTTP service and two
 * constants.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest;

import com.lorvonix.lib.network.core.ServiceManager;

public class PayEarnestBiz {

    public static PayEarnestService getHttpService() {
        return ServiceManager.getService(PayEarnestService.class);
    }

    /**
     * 埋点页面 KEY
     */
    public static final String PAGE_NAME = "pay_deposit";

    public static final int REQ_PAY_EARNEST = 2184;

}
