package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response;

import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.QuickSearchItem;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * The drivers the quick search filters, and the tip for those who cannot be called.
 */
public class QuickSearchResponse extends BaseResponse {
    public List<QuickSearchItem> list;
    public String unableToDialTips;
}
