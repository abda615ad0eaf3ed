package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderStatusRequest implements IGsonBean {
    @SerializedName("cargoName")
    public String cargoName;
    @SerializedName("firstCategoryId")
    public long firstCategoryId;
    @SerializedName("secondCategoryId")
    public long secondCategoryId;
    @SerializedName("detailId")
    public long detailId;
    @SerializedName("locationLat")
    public String locationLat;
    @SerializedName("locationLon")
    public String locationLon;
}
