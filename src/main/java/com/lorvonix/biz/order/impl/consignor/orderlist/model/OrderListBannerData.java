package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class OrderListBannerData implements IGsonBean {
    @SerializedName("infoList")
    public List<OrderListBannerData.Info> infoList;
    @SerializedName("scrollTime")
    public long scrollTime;

    public static class BannerBtn implements IGsonBean {
    }

    public static class Info implements IGsonBean {
    }
}
