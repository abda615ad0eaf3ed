package com.lorvonix.biz.order.impl.common.orderdetail.api;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ExtraFreightRestrictiveConditionBean implements IGsonBean {
    @SerializedName("extraCosts")
    private String extraCosts;

    public String getExtraCosts() {
        return extraCosts;
    }

    public static class ExtraCostsBean implements IGsonBean {
    }

    public static class ReasonsBean implements IGsonBean {
    }
}
