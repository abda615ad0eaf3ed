/*
 * Answer of makeOrderCall; middleNumber stays null when the server sends none.
 */
package com.lorvonix.biz.order.impl.common;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class RealTelResponse implements IGsonBean {
    @SerializedName("middleNumber")
    public String middleNumber;
}
