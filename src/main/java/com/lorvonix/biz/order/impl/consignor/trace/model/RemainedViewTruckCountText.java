/*
 * Two display texts read from a reply, one for viewing the current position and one for the
 * remaining view count; both are read-only and null when absent.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class RemainedViewTruckCountText implements IGsonBean {
    @SerializedName("viewCurrentPositionText")
    private String viewCurrentPositionText;
    @SerializedName("remainedViewCountText")
    private String remainedViewCountText;

    public String getViewCurrentPositionText() {
        return viewCurrentPositionText;
    }

    public String getRemainedViewCountText() {
        return remainedViewCountText;
    }
}
