package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * What the call dialog needs to call the other party of an order: the number (or the other side's
 * uid when the number is virtual), the message shown before dialling, and whether the phone icon
 * is usable (0 means it is not).
 */
public class CallInfo implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("otherSideUid")
    public long otherSideUid;
    @SerializedName("otherSideRoleType")
    public int otherSideRoleType;
    @SerializedName("isVirtualNumber")
    public boolean isVirtualNumber;
    @SerializedName("otherSideTelephone")
    public String otherSideTelephone;
    @SerializedName("msg")
    public String msg;
    @SerializedName("phoneIconControl")
    public int phoneIconControl;

    public CallInfo(long orderId, long otherSideUid, int otherSideRoleType, boolean isVirtualNumber,
                    String otherSideTelephone, String msg, int phoneIconControl) {
        this.orderId = orderId;
        this.otherSideUid = otherSideUid;
        this.otherSideRoleType = otherSideRoleType;
        this.isVirtualNumber = isVirtualNumber;
        this.otherSideTelephone = otherSideTelephone;
        this.msg = msg;
        this.phoneIconControl = phoneIconControl;
    }
}
