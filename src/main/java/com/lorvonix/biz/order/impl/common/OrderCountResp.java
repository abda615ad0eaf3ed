package com.lorvonix.biz.order.impl.common;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class OrderCountResp implements IGsonBean {
    @SerializedName("info")
    public Info info;
    @SerializedName("useCommonTab")
    public boolean useCommonTab;
    @SerializedName("tabList")
    public ArrayList<OrderCountResp.TabBean> tabList;

    public static class Info implements IGsonBean {
    }

    public static class TabBean implements IGsonBean {
    }
}
