/*
 * Reply shared by the pending-request and cancel-result calls; Gson reads the data key into a
 * RequisitionAlertVO, which is null when the key is absent.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

public class OrderCancelDataResp extends BaseResponse {
    @SerializedName("data")
    public RequisitionAlertVO data;

    public static class Data implements IGsonBean {
    }
}
