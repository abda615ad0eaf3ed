/*
 * One action button: its text, an element id and a URL, all Strings read from the named keys.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ButtonActionItem implements IGsonBean {
    @SerializedName("buttonTxt")
    public String buttonTxt;
    @SerializedName("elementId")
    public String elementId;
    @SerializedName("buttonUrl")
    public String buttonUrl;
}
