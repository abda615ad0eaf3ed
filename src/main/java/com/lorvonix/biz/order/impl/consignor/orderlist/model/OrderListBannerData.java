/*
 * Gson model of the order list banners: a list of Info entries plus a scrollTime. Each Info
 * carries its type, version, tracking ids, link, content, images and a BannerBtn that may be null.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class OrderListBannerData implements IGsonBean {
    @SerializedName("infoList")
    public List<OrderListBannerData.Info> infoList;
    /**
     * A single long with no unit set here, applying to the whole list rather than to each banner.
     */
    @SerializedName("scrollTime")
    public long scrollTime;

    public static class BannerBtn implements IGsonBean {
        @SerializedName("text")
        public String text;
        @SerializedName("url")
        public String url;
        /**
         * This key keeps the snake_case element_id, unlike the camelCase elementId key in Info.
         */
        @SerializedName("element_id")
        public String element_id;
    }

    public static class Info implements IGsonBean {
        @SerializedName("bannerType")
        public int bannerType;
        @SerializedName("bannerVersion")
        public String bannerVersion;
        @SerializedName("viewId")
        public String viewId;
        @SerializedName("elementId")
        public String elementId;
        @SerializedName("url")
        public String url;
        @SerializedName("content")
        public String content;
        @SerializedName("backgroundUrl")
        public String backgroundUrl;
        @SerializedName("icon")
        public String icon;
        @SerializedName("bannerBtn")
        public BannerBtn bannerBtn;
    }
}
