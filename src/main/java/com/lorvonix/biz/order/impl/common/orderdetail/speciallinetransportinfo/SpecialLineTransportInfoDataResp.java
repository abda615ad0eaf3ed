package com.lorvonix.biz.order.impl.common.orderdetail.speciallinetransportinfo;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SpecialLineTransportInfoDataResp implements IGsonBean {
    @SerializedName("speciaLineOrderPositionVO")
    public SpeciaLineOrderPositionVO speciaLineOrderPositionVO;
    @SerializedName("moduleTitle")
    public String moduleTitle;
    @SerializedName("totalMileage")
    public String totalMileage;
    @SerializedName("currentTransportState")
    public CurrentTransportState currentTransportState;
    @SerializedName("trajectoryUrl")
    public String trajectoryUrl;

    public static class CurrentTransportState implements IGsonBean {
    }

    public static class SpeciaLineOrderPositionVO implements IGsonBean {
    }
}
