package com.lorvonix.biz.order.impl.consignor.network.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ExpenseListResponse implements IGsonBean {
    @SerializedName("data")
    public Data data;

    public static class AmountItem implements IGsonBean {
    }

    public static class Data implements IGsonBean {
    }

    public static class ExpenseList implements IGsonBean {
    }
}
