package com.lorvonix.biz.order.impl.common.push;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderConfirmWPProtocolRequest implements IGsonBean {
}
