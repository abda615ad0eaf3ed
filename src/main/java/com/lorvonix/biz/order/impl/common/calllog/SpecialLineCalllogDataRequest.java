package com.lorvonix.biz.order.impl.common.calllog;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SpecialLineCalllogDataRequest implements IGsonBean {
}
