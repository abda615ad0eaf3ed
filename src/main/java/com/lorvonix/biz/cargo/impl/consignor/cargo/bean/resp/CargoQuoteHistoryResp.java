package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Whether the driver has quoted before, so the history shows its quote tab.
 */
public class CargoQuoteHistoryResp extends BaseResponse {
    public boolean showQuoteTab;
}
