package com.lorvonix.biz.order.impl.common.orderdetail.speciallinetransportinfo;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SpecialLineTransportInfoDataResp implements IGsonBean {
    @SerializedName("speciaLineOrderPositionVO")
    public SpeciaLineOrderPositionVO speciaLineOrderPositionVO;

    public static class SpeciaLineOrderPositionVO implements IGsonBean {
    }
}
