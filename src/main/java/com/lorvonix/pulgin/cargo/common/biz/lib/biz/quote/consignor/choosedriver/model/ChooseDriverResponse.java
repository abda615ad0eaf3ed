package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.consignor.choosedriver.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * What the page confirming a quoting driver shows; the oil card amount is in yuan.
 */
public class ChooseDriverResponse extends BaseResponse {
    public String confirmTradeInfo;
    public String serviceFeeInfo;
    public String oilCardTips;
    public long maxOilCardAmount;
    public String agreement;
}
