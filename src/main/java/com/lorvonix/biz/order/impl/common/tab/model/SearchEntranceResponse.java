package com.lorvonix.biz.order.impl.common.tab.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SearchEntranceResponse implements IGsonBean {
    @SerializedName("data")
    private CheckResult data;

    public CheckResult getData() {
        return data;
    }

    public static class ButtonElement implements IGsonBean {
    }

    public static class CheckResult implements IGsonBean {
    }
}
