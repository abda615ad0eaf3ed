/*
 * Gson reply model that holds display texts (an icon url, title, subtitle, detail, two button
 * labels and a toast) together with the same orderId, source, userId and driverId keys that
 * AddFamiliarCarRequest posts.
 */
package com.lorvonix.biz.order.impl.consignor.familiarcar;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class FamiliarCarResp implements IGsonBean {
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("detail")
    public String detail;
    @SerializedName("leftBtn")
    public String leftBtn;
    @SerializedName("rightBtn")
    public String rightBtn;
    @SerializedName("toast")
    public String toast;
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("source")
    public String source;
    @SerializedName("userId")
    public long userId;
    @SerializedName("driverId")
    public long driverId;
}
