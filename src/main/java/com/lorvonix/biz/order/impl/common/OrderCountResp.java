package com.lorvonix.biz.order.impl.common;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.ArrayList;

public class OrderCountResp implements IGsonBean {
    @SerializedName("info")
    public Info info;
    @SerializedName("useCommonTab")
    public boolean useCommonTab;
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
    }

    public static class TabBean implements IGsonBean {
        @SerializedName("routeIndex")
        public String routeIndex;
        @SerializedName("tabPageName")
        public String tabPageName;
        @SerializedName("tabStyle")
        public String tabStyle;
        @SerializedName("type")
        public int type;
        @SerializedName("tabTitle")
        public String tabTitle;
        @SerializedName("tabNum")
        public int tabNum;
        @SerializedName("viewRedPoint")
        public boolean viewRedPoint;
    }
}
