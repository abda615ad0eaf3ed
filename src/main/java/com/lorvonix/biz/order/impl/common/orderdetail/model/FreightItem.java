/*
 * Maps one JSON object onto public fields: a title, pay status text with its pop-up text and
 * element id, an AmountItem, extra cost texts and a boolean. Missing keys leave the strings and
 * amountItem null.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class FreightItem implements IGsonBean {
    @SerializedName("additionalCostsDesc")
    public String additionalCostsDesc;
    @SerializedName("title")
    public String title;
    @SerializedName("popContent")
    public String popContent;
    @SerializedName("payStatus")
    public String payStatus;
    @SerializedName("payStatusPop")
    public String payStatusPop;
    @SerializedName("payStatusPopElementId")
    public String payStatusPopElementId;
    @SerializedName("amountItem")
    public AmountItem amountItem;
    /**
     * A JSON boolean; when the key is absent Gson leaves it false.
     */
    @SerializedName("isUnShowReason")
    public boolean isUnShowReason;
    @SerializedName("extraCostReason")
    public String extraCostReason;
}
