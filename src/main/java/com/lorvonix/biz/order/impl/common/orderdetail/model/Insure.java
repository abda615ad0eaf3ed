/*
 * Groups insurance lines under one title; itemBeans is null, not empty, when the key is missing.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class Insure implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("itemBeans")
    public List<InsureItemBean> itemBeans;
}
