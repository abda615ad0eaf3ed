/*
 * A server-sent pair of strings: the image URL and the schema link of a map entry.
 */
package com.lorvonix.biz.order.impl.common.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class MapCorrelationInfoObj implements IGsonBean {
    @SerializedName("urlSchema")
    public String urlSchema;
    @SerializedName("imgUrl")
    public String imgUrl;
}
