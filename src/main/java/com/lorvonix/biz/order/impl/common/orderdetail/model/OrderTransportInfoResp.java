/*
 * Wraps a TransportInfo under the moduleData key of the transport info response.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderTransportInfoResp implements IGsonBean {
    @SerializedName("moduleData")
    public TransportInfo moduleData;
}
