package com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The suggested freight range (yuan) and the price below which the shipper is warned.
 */
public class SuggestPriceRes extends BaseResponse {
    public boolean showSuggestFreight;
    public int lowerSuggestPrice;
    public int upperSuggestPrice;
    public int lowerAlertPrice;
    public String lowerAlertTip;
}
