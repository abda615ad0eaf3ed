/*
 * Gson model of chat availability: an imEnable flag with a reason text, the user id and chat
 * username, and a separate canChat flag.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.network;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ServerImData implements IGsonBean {
    @SerializedName("imEnable")
    public boolean imEnable;
    @SerializedName("imDisableReason")
    public String imDisableReason;
    @SerializedName("userId")
    public long userId;
    @SerializedName("imUsername")
    public String imUsername;
    @SerializedName("canChat")
    public boolean canChat;
}
