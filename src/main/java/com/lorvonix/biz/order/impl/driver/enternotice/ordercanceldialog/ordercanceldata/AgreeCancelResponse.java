/*
 * Reply of the cancel-request handle call; it adds no fields to BaseResponse.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class AgreeCancelResponse extends BaseResponse {
}
