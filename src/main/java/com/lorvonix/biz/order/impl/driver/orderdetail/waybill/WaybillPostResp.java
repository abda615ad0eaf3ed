/*
 * Response of a waybill post; adds no fields to BaseResponse.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class WaybillPostResp extends BaseResponse {
}
