package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The deposit order and the cashier's parameters, a JSON text (ApplyParamsResp).
 */
public class ApplyResponse extends BaseResponse {
    public long orderId;
    public String cashierParams;
}
