/*
 * One route in routeInfoList: start and end names, each with an integer code, and a cargo count
 * kept as a string.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class CargoShareTruckEntranceRouteItem implements IGsonBean, Serializable {

    @SerializedName("start")
    public String start;
    @SerializedName("startCode")
    public int startCode;
    @SerializedName("end")
    public String end;
    @SerializedName("endCode")
    public int endCode;
    @SerializedName("cargoNum")
    public String cargoNum;


}
