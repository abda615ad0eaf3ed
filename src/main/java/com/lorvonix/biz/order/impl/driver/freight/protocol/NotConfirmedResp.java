/*
 * Reply carrying a popup: its title, tips, button text and a url, plus an int type; Gson leaves
 * absent strings null and type 0.
 */
package com.lorvonix.biz.order.impl.driver.freight.protocol;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class NotConfirmedResp extends BaseResponse {
    @SerializedName("type")
    public int type;
    @SerializedName("popTips")
    public String popTips;
    @SerializedName("popTitle")
    public String popTitle;
    @SerializedName("popButton")
    public String popButton;
    @SerializedName("url")
    public String url;
}
