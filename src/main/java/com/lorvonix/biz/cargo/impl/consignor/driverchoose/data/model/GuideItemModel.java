package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * One guide bubble of the driver-choice page: title, text and the label of its action.
 */
public class GuideItemModel implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("ActionText")
    public String ActionText;
}
