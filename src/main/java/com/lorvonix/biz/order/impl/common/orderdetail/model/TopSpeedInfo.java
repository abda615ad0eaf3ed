/*
 * Holds two image urls, a text, a button title and a check url, all strings that stay null when
 * their keys are absent.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class TopSpeedInfo implements IGsonBean {
    @SerializedName("backgroundImageUrl")
    public String backgroundImageUrl;
    @SerializedName("textIconUrl")
    public String textIconUrl;
    @SerializedName("text")
    public String text;
    @SerializedName("buttonTitle")
    public String buttonTitle;
    @SerializedName("checkUrl")
    public String checkUrl;
}
