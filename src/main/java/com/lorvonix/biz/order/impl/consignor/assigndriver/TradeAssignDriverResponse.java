/*
 * Response that adds actionType and contractSchema to BaseResponse, filled by Gson from JSON keys
 * with the same names; toString prints only these two fields.
 */
package com.lorvonix.biz.order.impl.consignor.assigndriver;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class TradeAssignDriverResponse extends BaseResponse {
    @SerializedName("actionType")
    public int actionType;

    @SerializedName("contractSchema")
    public String contractSchema;

    @Override
    public String toString() {
        return "TradeAssignDriverResponse{" +
                "actionType=" + actionType +
                ", contractSchema='" + contractSchema + '\'' +
                '}';
    }
}
