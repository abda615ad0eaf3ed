package com.lorvonix.biz.order.impl.common.deduct.service;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CancelDeductRequest implements IGsonBean {
}
