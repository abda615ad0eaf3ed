/*
 * Gson reply model for placing a special-line order: BaseResponse's members plus a jumpUrl string.
 */
package com.lorvonix.biz.order.impl.consignor.placeorder.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class SpecialLinePlaceOrderResponse extends BaseResponse {
    @SerializedName("jumpUrl")
    public String jumpUrl;
}
