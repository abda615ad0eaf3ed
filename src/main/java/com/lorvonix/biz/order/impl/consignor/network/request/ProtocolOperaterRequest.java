package com.lorvonix.biz.order.impl.consignor.network.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ProtocolOperaterRequest implements IGsonBean {
}
