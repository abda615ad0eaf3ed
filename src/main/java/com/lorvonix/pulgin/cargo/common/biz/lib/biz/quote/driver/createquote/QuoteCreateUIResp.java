package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.createquote;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * What the quote page shows: the quote's bounds in fen, the agreement and the shipper.
 */
public class QuoteCreateUIResp extends BaseResponse {
    public long consignorId;
    public long minQuotePrice;
    public long maxQuotePrice;
    public String quoteAgreement;
}
