/*
 * Freight block, all Gson-mapped: NewBuyoutPriceFreight parts for arrival and net freight, total
 * and paid amounts each with a title, a detail button with URL and element id, and lists of
 * freight and coupon rows.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class Freight implements IGsonBean {
    @SerializedName("arriveFreight")
    public NewBuyoutPriceFreight arriveFreight;
    @SerializedName("netFreight")
    public NewBuyoutPriceFreight netFreight;
    @SerializedName("abnormalCargoNotice")
    public String abnormalCargoNotice;
    @SerializedName("title")
    public String title;
    @SerializedName("buttonTxt")
    public String buttonTxt;
    @SerializedName("freightRefundElementId")
    public String freightRefundElementId;
    /**
     * Several actions arrive here as ButtonActionItem entries, each with its own URL and element
     * id, beside the single buttonTxt and its freightRefundElementId.
     */
    @SerializedName("buttonActions")
    public List<ButtonActionItem> buttonActions;
    @SerializedName("totalAmount")
    public AmountItem totalAmount;
    @SerializedName("totalAmountTitle")
    public String totalAmountTitle;
    @SerializedName("predictedValueDesc")
    public String predictedValueDesc;
    @SerializedName("paidAmount")
    public AmountItem paidAmount;
    @SerializedName("paidAmountTitle")
    public String paidAmountTitle;
    @SerializedName("detailButtonTxt")
    public String detailButtonTxt;
    /**
     * A String, not a number, so it is compared as text.
     */
    @SerializedName("specialFreightStatus")
    public String specialFreightStatus;
    @SerializedName("freightDetailElementId")
    public String freightDetailElementId;
    @SerializedName("detailButtonUrl")
    public String detailButtonUrl;
    @SerializedName("freightCollectSuggest")
    public String freightCollectSuggest;
    @SerializedName("itemBeans")
    public List<FreightItem> itemBeans;
    @SerializedName("couponItemBeans")
    public List<CouponItem> couponItemBeans;
}
