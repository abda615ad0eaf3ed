/*
 * Gson bean for the display data of one cargo entry: mostly plain strings, plus a button list and
 * three nested bean types declared inside it. Gson fills each field from the JSON key named in its
 * annotation. Keys missing from the payload leave object fields null and the int type zero, so
 * readers check each level before using it.
 */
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
    public List<BottomBtns> bottomBtns;
    @SerializedName("leftUpFlagInfo")
    public LeftUpFlagInfo leftUpFlagInfo;

    /**
     * type is a raw int with no constants defined here, so any value the server sends is kept as
     * is.
     */
    public static class BottomBtns implements IGsonBean {
        @SerializedName("img")
        public String img;
        @SerializedName("type")
        public int type;
        @SerializedName("clickUrl")
        public String clickUrl;
    }

    public static class FreightInfo implements IGsonBean {
        @SerializedName("freight")
        public String freight;
    }

    /**
     * Reaching the text takes two null checks, first leftUpFlagInfo and then its recomInfo,
     * because either object can be missing.
     */
    public static class LeftUpFlagInfo implements IGsonBean {
        @SerializedName("recomInfo")
        public RecomInfo recomInfo;

        public static class RecomInfo implements IGsonBean {
            @SerializedName("img")
            public String img;
            @SerializedName("text")
            public String text;
        }
    }

    public static class ShipperInfo implements IGsonBean {
        @SerializedName("name")
        public String name;
        @SerializedName("des")
        public String des;
        @SerializedName("headImg")
        public String headImg;
        /**
         * Like bottomBtns, this list is null rather than empty when the JSON leaves it out.
         */
        @SerializedName("logos")
        public List<String> logos;
    }
}
