package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * A response whose payload sits under "data"; the result code and message come from BaseResponse.
 */
public class DataBaseResponse<T> extends BaseResponse {

    @SerializedName("data")
    public T data;
}
