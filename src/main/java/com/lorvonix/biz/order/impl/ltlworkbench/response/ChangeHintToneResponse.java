package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ChangeHintToneResponse implements IGsonBean {
    @SerializedName("data")
    public Data data;

    public static class Data implements IGsonBean {
    }
}
