/*
 * Adds a single toast text to the common BaseResponse fields.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

import com.mb.lib.network.response.BaseResponse;

public class EquityDeductionResponse extends BaseResponse {
    //货畅通权益抵扣提醒
    public String toast;
}
