package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * What the quote change page shows: the latest quote, its bounds and step in fen, the changes left
 * and the agreement.
 */
public class ModifyQuoteResponse extends BaseResponse {
    public long cargoId;
    public long latestQuotedPrice;
    public long minQuotePrice;
    public long maxQuotePrice;
    public long priceChangeRange;
    public int remainChangeNum;
    public String agreement;
}
