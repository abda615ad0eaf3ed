/*
 * Holds instant messaging data for a user: whether it is enabled, the reason when not, a numeric
 * user id and a username. Absent keys give false, null and 0.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ImObj implements IGsonBean {
    @SerializedName("imEnable")
    public boolean imEnable;
    @SerializedName("imDisableReason")
    public String imDisableReason;
    @SerializedName("userId")
    public long userId;
    @SerializedName("imUsername")
    public String imUsername;
}
