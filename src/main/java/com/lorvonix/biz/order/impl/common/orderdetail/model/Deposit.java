/*
 * Deposit block: a DepositGuarantee, a title, a button text with its element id, DepositItem rows,
 * coupon rows and a provision text with its schema.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.DepositGuarantee;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class Deposit implements IGsonBean {
    @SerializedName("depositGuarantee")
    public DepositGuarantee depositGuarantee;
    @SerializedName("title")
    public String title;
    @SerializedName("buttonTxt")
    public String buttonTxt;
    @SerializedName("elementId")
    public String elementId;
    @SerializedName("itemBeans")
    public List<DepositItem> itemBeans;
    /**
     * An int rather than a boolean, read as sent; a missing key leaves it at zero.
     */
    @SerializedName("isShowCancelOrder")
    public int isShowCancelOrder;
    @SerializedName("couponItemBeans")
    public List<CouponItem> couponItemBeans;
    @SerializedName("provisionText")
    public String provisionText;
    @SerializedName("provisionSchema")
    public String provisionSchema;
}
