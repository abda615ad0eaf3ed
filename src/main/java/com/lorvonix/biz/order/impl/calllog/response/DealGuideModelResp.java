/*
 * Gson response bean with two strings, content and icon, each null when its key is absent.
 */
package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class DealGuideModelResp implements IGsonBean {
    @SerializedName("content")
    public String content;
    @SerializedName("icon")
    public String icon;
}
