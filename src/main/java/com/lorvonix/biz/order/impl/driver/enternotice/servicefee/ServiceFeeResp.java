/*
 * Reply of the unpaid commission popup call; the dialog schema arrives as one string, null when
 * absent.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.servicefee;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class ServiceFeeResp extends BaseResponse {
    @SerializedName("serviceFeeDialogSchema")
    public String serviceFeeDialogSchema;
}
