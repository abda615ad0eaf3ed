package com.lorvonix.biz.order.impl.consignor.placeorder.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SpecialLinePlaceOrderRequest implements IGsonBean {
}
