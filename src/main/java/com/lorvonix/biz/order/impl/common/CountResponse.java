/*
 * Server answer holding one count, which stays 0 when the key is absent.
 */
package com.lorvonix.biz.order.impl.common;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CountResponse implements IGsonBean {
    @SerializedName("count")
    public int count;
}
