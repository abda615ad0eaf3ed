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
    public long elementId;
    @SerializedName("itemBeans")
    public List<String> itemBeans;
    @SerializedName("isShowCancelOrder")
    public String isShowCancelOrder;
    @SerializedName("couponItemBeans")
    public List<String> couponItemBeans;
    @SerializedName("provisionText")
    public String provisionText;
    @SerializedName("provisionSchema")
    public String provisionSchema;
}
