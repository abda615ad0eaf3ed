package com.lorvonix.biz.order.impl.driver.carpooling.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class CarpoolingListResp implements IGsonBean {
    @SerializedName("list")
    private List<String> list;
    @SerializedName("all")
    private String all;
    @SerializedName("listRemind")
    private String listRemind;
    @SerializedName("listTab")
    private String listTab;

    public List<String> getList() {
        return list;
    }

    public String getAll() {
        return all;
    }

    public String getListRemind() {
        return listRemind;
    }

    public String getListTab() {
        return listTab;
    }

    public static class ListBean implements IGsonBean {
    }

    public static class ListRemindBean implements IGsonBean {
    }

    public static class ListTabBean implements IGsonBean {
    }
}
