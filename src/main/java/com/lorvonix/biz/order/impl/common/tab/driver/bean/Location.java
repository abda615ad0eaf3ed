package com.lorvonix.biz.order.impl.common.tab.driver.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class Location implements IGsonBean {
}
