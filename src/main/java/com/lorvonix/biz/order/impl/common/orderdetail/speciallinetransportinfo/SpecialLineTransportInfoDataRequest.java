package com.lorvonix.biz.order.impl.common.orderdetail.speciallinetransportinfo;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SpecialLineTransportInfoDataRequest implements IGsonBean {
}
