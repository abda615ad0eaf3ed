/*
 * An image url with a jump url and an element id; each is null when the server omits it.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class PictureInfo implements IGsonBean {
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("elementId")
    public String elementId;
    @SerializedName("jumpUrl")
    public String jumpUrl;
}
