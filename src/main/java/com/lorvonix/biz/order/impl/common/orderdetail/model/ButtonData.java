/*
 * Look of one button: text, two color Strings and an isFrozen flag that stays false when its key
 * is absent.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ButtonData implements IGsonBean {
    @SerializedName("text")
    public String text;
    @SerializedName("isFrozen")
    public boolean isFrozen;
    @SerializedName("borderColor")
    public String borderColor;
    @SerializedName("backgroundColor")
    public String backgroundColor;
}
