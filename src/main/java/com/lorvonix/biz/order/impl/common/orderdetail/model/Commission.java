/*
 * Commission block: a title, popup content, a status String, CommissionItem rows, and the real
 * income shown as a titled AmountItem.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class Commission implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("popContent")
    public String popContent;
    @SerializedName("commissionStatus")
    public String commissionStatus;
    @SerializedName("itemBeans")
    public List<CommissionItem> itemBeans;
    @SerializedName("realIncomeTitle")
    public String realIncomeTitle;
    @SerializedName("realIncomeAmount")
    public AmountItem realIncomeAmount;
}
