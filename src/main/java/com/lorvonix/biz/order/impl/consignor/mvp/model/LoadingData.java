/*
 * Gson model pairing a loading message text with an integer loadingTime, nested in
 * CargoPayResponse.
 */
package com.lorvonix.biz.order.impl.consignor.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LoadingData implements IGsonBean {
    @SerializedName("loadingMsg")
    public String loadingMsg;
    @SerializedName("loadingTime")
    public int loadingTime;
}
