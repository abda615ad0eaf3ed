package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ButtonDataNew implements IGsonBean {
}
