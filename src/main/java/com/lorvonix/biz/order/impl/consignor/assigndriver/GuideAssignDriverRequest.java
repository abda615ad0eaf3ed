package com.lorvonix.biz.order.impl.consignor.assigndriver;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class GuideAssignDriverRequest implements IGsonBean {
}
