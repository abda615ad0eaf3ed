package com.lorvonix.biz.order.impl.calllog.beans;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class RenderInfo implements IGsonBean {
    @SerializedName("addressInfo")
    public String addressInfo;
    @SerializedName("truckInfo")
    public String truckInfo;
    @SerializedName("cargoInfo")
    public String cargoInfo;
    @SerializedName("freightInfo")
    public FreightInfo freightInfo;
    @SerializedName("shipperInfo")
    public ShipperInfo shipperInfo;
    @SerializedName("time")
    public String time;
    @SerializedName("distance")
    public String distance;
    @SerializedName("bottomBtns")
    public List<String> bottomBtns;
    @SerializedName("leftUpFlagInfo")
    public LeftUpFlagInfo leftUpFlagInfo;

    public static class BottomBtns implements IGsonBean {
        @SerializedName("type")
        public int type;
    }

    public static class ExposureInfo implements IGsonBean {
    }

    public static class FreightInfo implements IGsonBean {
    }

    public static class LeftUpFlagInfo implements IGsonBean {
    }

    public static class ShipperInfo implements IGsonBean {
    }
}
