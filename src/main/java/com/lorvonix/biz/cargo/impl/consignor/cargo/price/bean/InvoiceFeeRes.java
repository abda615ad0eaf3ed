package com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

/**
 * The invoice or service fee tips of a freight.
 */
public class InvoiceFeeRes extends BaseResponse {
    public DataBean data;

    public static class DataBean implements IGsonBean {
        public String invoiceFeeRateTip;
        public String serviceFeeTip;
    }
}
