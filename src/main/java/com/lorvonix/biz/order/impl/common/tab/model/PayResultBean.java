/*
 * Gson-mapped payment result whose nested data carries a payResultScheme string; data is null when
 * the JSON omits it.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class PayResultBean implements IGsonBean {
    @SerializedName("data")
    public Data data;

    public static class Data implements IGsonBean {
        @SerializedName("payResultScheme")
        public String payResultScheme;
    }
}
