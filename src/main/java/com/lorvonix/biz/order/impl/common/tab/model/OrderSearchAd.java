/*
 * Gson-mapped search advert made of an image URL and a jump URL, each bound to the JSON key of the
 * same name.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderSearchAd implements IGsonBean {
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("jumpUrl")
    public String jumpUrl;
}
