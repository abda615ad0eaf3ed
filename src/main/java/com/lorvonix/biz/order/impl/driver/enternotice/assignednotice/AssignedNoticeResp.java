package com.lorvonix.biz.order.impl.driver.enternotice.assignednotice;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The notice shown to a driver who was assigned an order.
 */
public class AssignedNoticeResp extends BaseResponse {
    @SerializedName("dlgData")
    public AssignedNoticeModel dlgData;
}
