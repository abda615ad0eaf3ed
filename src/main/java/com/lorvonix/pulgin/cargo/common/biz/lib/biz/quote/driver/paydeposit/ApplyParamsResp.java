package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit;

/**
 * The cashier's parameters of a deposit order.
 */
public class ApplyParamsResp {
    public String merchantNo;
    public String cashierOrderNo;
    public String amount;
}
