/*
 * Gson model of a refund-deposit result: BaseResponse's members plus a title, body text, left and
 * right button labels and a cargoUrl; Serializable, so it can go through Java serialization.
 */
package com.lorvonix.biz.order.impl.consignor.refunddepsite;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.io.Serializable;

public class RefundDepositResult extends BaseResponse implements Serializable {
    @SerializedName("rightButtonText")
    public String rightButtonText;
    @SerializedName("cargoUrl")
    public String cargoUrl;
    @SerializedName("leftButtonText")
    public String leftButtonText;
    @SerializedName("text")
    public String text;
    @SerializedName("title")
    public String title;
}
