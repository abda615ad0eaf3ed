/*
 * Groups extra info items under a module title; infos is null rather than empty when absent.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class OtherInfo implements IGsonBean {
    @SerializedName("moduleTitle")
    public String moduleTitle;
    @SerializedName("infos")
    public List<OtherInfoItem> infos;
}
