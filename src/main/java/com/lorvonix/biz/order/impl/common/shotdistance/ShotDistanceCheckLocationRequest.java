/*
 * A request body with no constructor; callers set its public fields one by one. Gson writes the
 * coordinates as strings and the order id as a long.
 */
package com.lorvonix.biz.order.impl.common.shotdistance;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ShotDistanceCheckLocationRequest implements IGsonBean {
    @SerializedName("locationLat")
    public String locationLat;
    @SerializedName("locationLon")
    public String locationLon;
    @SerializedName("confirmTypeStr")
    public String confirmTypeStr;
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("currentUnloadNum")
    public int currentUnloadNum;
}
