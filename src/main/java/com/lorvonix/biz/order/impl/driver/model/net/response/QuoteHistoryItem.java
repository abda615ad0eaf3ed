/*
 * Gson model of one quote history row: the quote's status and amount text, the cargo, truck and
 * route text, the enterprise's name, logo and flags, and a view-detail button.
 */
package com.lorvonix.biz.order.impl.driver.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class QuoteHistoryItem implements IGsonBean {
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("cargoDetailRoute")
    public String cargoDetailRoute;
    @SerializedName("viewDetailButton")
    public SimpleButtonInfo viewDetailButton;
    @SerializedName("quoteStatusDesc")
    public String quoteStatusDesc;
    @SerializedName("enterpriseVerify")
    public String enterpriseVerify;
    @SerializedName("enterpriseFlag")
    public String enterpriseFlag;
    @SerializedName("enterpriseName")
    public String enterpriseName;
    @SerializedName("brand")
    public String brand;
    @SerializedName("quoteAmountDesc")
    public String quoteAmountDesc;
    @SerializedName("cargoInfo")
    public String cargoInfo;
    @SerializedName("truckInfo")
    public String truckInfo;
    @SerializedName("route")
    public String route;
    @SerializedName("enterpriseLogo")
    public String enterpriseLogo;
    /**
     * An int kept beside the text quoteStatusDesc; Gson leaves it 0 when the key is absent.
     */
    @SerializedName("quoteStatus")
    public int quoteStatus;
}
