/*
 * Carries the status header of an order: status messages, a status url, an element id and a tag
 * text, plus an optional EnsureInfo block. ensureInfo is null when its key is absent, so readers
 * check it before they read its fields.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderStatusInfo implements IGsonBean {
    @SerializedName("statusMessage")
    public String statusMessage;
    @SerializedName("addStatusMessage")
    public String addStatusMessage;
    @SerializedName("statusUrl")
    public String statusUrl;
    @SerializedName("orderDealElementId")
    public String orderDealElementId;
    @SerializedName("ensureInfo")
    public EnsureInfo ensureInfo;
    @SerializedName("tagText")
    public String tagText;

    /**
     * A nested block with a logo image url, a security status and message, a security url and its
     * own element id.
     */
    public static class EnsureInfo implements IGsonBean {
        @SerializedName("logoImageUrl")
        public String logoImageUrl;
        @SerializedName("securityStatus")
        public String securityStatus;
        @SerializedName("securityMessage")
        public String securityMessage;
        @SerializedName("securityUrl")
        public String securityUrl;
        @SerializedName("elementId")
        public String elementId;
    }
}
