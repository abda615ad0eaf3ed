/*
 * Answer of the order count request, read by Gson. Per-status counts, a red point flag, a banner
 * and the loading-worker info sit in Info, while tabList describes the order tabs. Each nested
 * class maps its own JSON object, so a missing object leaves its field null and a missing number
 * leaves it 0.
 */
package com.lorvonix.biz.order.impl.common;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.common.tab.model.OrderBanner;
import com.mb.lib.network.response.IGsonBean;
import java.util.ArrayList;

public class OrderCountResp implements IGsonBean {
    @SerializedName("info")
    public Info info;
    @SerializedName("useCommonTab")
    public boolean useCommonTab;
    /**
     * Declared as ArrayList rather than List, so Gson fills it with an ArrayList; it is null when
     * the key is absent.
     */
    @SerializedName("tabList")
    public ArrayList<OrderCountResp.TabBean> tabList;

    public static class Info implements IGsonBean {
        @SerializedName("distributionOrderCount")
        public int distributionOrderCount;
        @SerializedName("totalOrderCount")
        public int totalOrderCount;
        @SerializedName("unConfirmOrderCount")
        public int unConfirmOrderCount;
        @SerializedName("transportCount")
        public int transportCount;
        @SerializedName("unPayCount")
        public int unPayCount;
        @SerializedName("notCommentCount")
        public int notCommentCount;
        @SerializedName("revokeOrderCount")
        public int revokeOrderCount;
        @SerializedName("waitTakeOrderCount")
        public int waitTakeOrderCount;
        /**
         * isCaptain and isLtlBusSignDriver are booleans and read false when absent.
         */
        @SerializedName("isCaptain")
        public boolean isCaptain;
        @SerializedName("isLtlBusSignDriver")
        public boolean isLtlBusSignDriver;
        /** 1 shows the red point. */
        @SerializedName("viewRedPoint")
        public int viewRedPoint;
        /**
         * Uses the same OrderBanner model as CommentTabNumResp.
         */
        @SerializedName("banner")
        public OrderBanner banner;
        @SerializedName("stevedoreInfo")
        public StevedoreInfo stevedoreInfo;
    }

    /** The loading-worker banner above the order tabs. */
    public static class StevedoreInfo implements IGsonBean {
        @SerializedName("text")
        public String text;
        @SerializedName("elementId")
        public String elementId;
        @SerializedName("jumpSchema")
        public String jumpSchema;
        /** 1 switches to the refund tab instead of opening jumpSchema. */
        @SerializedName("isSwitchToRefundTab")
        public int isSwitchToRefundTab;
    }

    public static class TabBean implements IGsonBean {
        @SerializedName("routeIndex")
        public int routeIndex;
        @SerializedName("tabPageName")
        public String tabPageName;
        @SerializedName("tabStyle")
        public int tabStyle;
        @SerializedName("type")
        public int type;
        @SerializedName("tabTitle")
        public String tabTitle;
        /**
         * tabNum is a plain int, so a tab without the key reads 0.
         */
        @SerializedName("tabNum")
        public int tabNum;
        /**
         * Same key as Info.viewRedPoint, but read here as a JSON boolean rather than the number 1.
         */
        @SerializedName("viewRedPoint")
        public boolean viewRedPoint;
    }
}
