/*
 * Gson model of one collection entry, used both as the driver's collector and as an item of the
 * collector's list, with the user's details, times, status, labels, buttons and an audit reject
 * reason.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CollectorInfoItem implements IGsonBean {
    @SerializedName("action")
    public Action action;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("collectionId")
    public long collectionId;
    @SerializedName("userAvatar")
    public String userAvatar;
    @SerializedName("userId")
    public long userId;
    @SerializedName("userName")
    public String userName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("status")
    public Status status;
    @SerializedName("collectTypeLabel")
    public ActionButton collectTypeLabel;
    @SerializedName("collectionPeriod")
    public String collectionPeriod;
    @SerializedName("actionButton")
    public ActionButton actionButton;
    @SerializedName("auditRejectReason")
    public String auditRejectReason;

    /**
     * Action and Status each wrap a single int code, so the JSON nests them as objects holding
     * code rather than as bare numbers.
     */
    public static class Action implements IGsonBean {
        @SerializedName("code")
        public int code;
    }

    public static class Status implements IGsonBean {
        @SerializedName("code")
        public int code;
    }
}
