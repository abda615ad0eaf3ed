/*
 * Raffle reply holding one message string; Gson leaves it null when absent.
 */
package com.lorvonix.biz.order.impl.driver.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class GetRaffleResponse implements IGsonBean {
    @SerializedName("message")
    public String message;
}
