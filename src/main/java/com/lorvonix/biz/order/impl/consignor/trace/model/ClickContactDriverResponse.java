/*
 * Reply with an int result, an errorDesc and a nested jumpUrl; data is null when the key is
 * absent, so check it before reading jumpUrl.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ClickContactDriverResponse implements IGsonBean {
    @SerializedName("data")
    public Data data;
    @SerializedName("result")
    public int result;
    @SerializedName("errorDesc")
    public String errorDesc;

    public static class Data implements IGsonBean {
        @SerializedName("jumpUrl")
        public String jumpUrl;
    }
}
