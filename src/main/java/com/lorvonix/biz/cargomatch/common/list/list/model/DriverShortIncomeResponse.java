/*
 * Response extending BaseResponse; Gson fills the field bean from the JSON key data.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class DriverShortIncomeResponse extends BaseResponse {

    @SerializedName("data")
    public DriverShortIncomeBean bean;
}
