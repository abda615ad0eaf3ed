package com.lorvonix.biz.order.impl.common.myb;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class MYBIntroReq implements IGsonBean {
}
