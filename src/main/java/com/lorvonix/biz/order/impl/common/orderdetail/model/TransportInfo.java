/*
 * Holds the special line transport data. The field is null when the response lacks that key, so
 * readers check it first.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.common.orderdetail.speciallinetransportinfo.SpecialLineTransportInfoDataResp;
import com.mb.lib.network.response.IGsonBean;

public class TransportInfo implements IGsonBean {
    @SerializedName("specialLineTransportInfoDataResp")
    public SpecialLineTransportInfoDataResp specialLineTransportInfoDataResp;
}
