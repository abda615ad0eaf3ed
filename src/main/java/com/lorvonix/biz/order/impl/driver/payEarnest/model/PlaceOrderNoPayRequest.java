/*
 * Gson request body for placing an order without paying. The total freight, deposit and net
 * freight go out as strings, not numbers, so the caller formats them; productStatus is the only
 * int.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class PlaceOrderNoPayRequest implements IGsonBean {
    @SerializedName("cargoId")
    public long cargoId;
    @SerializedName("totalFreight")
    public String totalFreight;
    @SerializedName("deposit")
    public String deposit;
    @SerializedName("netFreight")
    public String netFreight;
    @SerializedName("referpage")
    public String referpage;
    @SerializedName("cargoVersion")
    public String cargoVersion;
    @SerializedName("productId")
    public String productId;
    @SerializedName("productStatus")
    public int productStatus;
}
