package com.lorvonix.biz.order.impl.consignor.familiarcar;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class AddFamiliarCarRequest implements IGsonBean {
}
