/*
 * Response body of the new-order hint request, filled by Gson from the JSON keys named in each
 * SerializedName annotation.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class CarriageNoticeModel extends BaseResponse {
    @SerializedName("orderId")
    public long orderId;

    /**
     * Kept when the response has no consignorName key, since Gson builds the object through its
     * no-argument constructor and the field initializers run.
     */
    @SerializedName("consignorName")
    public String consignorName = "匿名";

    @SerializedName("startPlace")
    public int startPlace;

    @SerializedName("endPlace")
    public int endPlace;

    @SerializedName("cargoName")
    public String cargoName;

    @SerializedName("weight")
    public double weight;

    @SerializedName("truckType")
    public int truckType;

    @SerializedName("truckLength")
    public String truckLength;
    @SerializedName("hint")
    public String hint;

    @SerializedName("truckTypeSet")
    public String truckTypeSet;
    @SerializedName("capacity")
    public double capacity;
    @SerializedName("weightRange")
    public String mWeightRange;
    @SerializedName("capacityRange")
    public String mCapacityRange;

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("showWindow")
    public int showWindow =0;
}
