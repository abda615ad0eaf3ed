/*
 * Stand-in for the host app's host API bean: the parameters of paying a deposit.
 */
package com.lorvonix.biz.host.api.order.pay;

public class PayDepositParam {
    public long cargoId;
    public long orderId;
    /** When the page that pays was shown, in epoch milliseconds. */
    public long attachTime;
    public int keepFromPage;
    public String referPage;
    public String referFloor;
    public String referTab;
}
