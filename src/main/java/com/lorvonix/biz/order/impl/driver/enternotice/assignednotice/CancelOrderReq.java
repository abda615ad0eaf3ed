package com.lorvonix.biz.order.impl.driver.enternotice.assignednotice;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CancelOrderReq implements IGsonBean {
}
